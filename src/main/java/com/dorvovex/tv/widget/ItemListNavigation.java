/*
 * A LinearLayout that inflates a two-title layout into itself. It fills the primary and secondary
 * titles and their text colors from AttrStyles.ItemListNavigation attributes. Every constructor
 * passes R.style.item_list_navigation as the default style resource and then runs applyAttributes.
 * setTitle and setSubTitle change the text later and rely on that step having found both views.
 */
package com.dorvovex.tv.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovex.tv.constants.AttrStyles;
import com.dorvovex.tv2.R;

public class ItemListNavigation extends LinearLayout {

    private TextView primaryTitleView, secondaryTitleView;

    public ItemListNavigation(Context context) {
        super(context, null, 0, R.style.item_list_navigation);
        applyAttributes(context, null);
    }

    public ItemListNavigation(Context context, AttributeSet attrs) {
        super(context, attrs, 0, R.style.item_list_navigation);
        applyAttributes(context, attrs);
    }

    public ItemListNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.style.item_list_navigation);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyles.ItemListNavigation);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the returned view is this layout itself, so the lookups below
        // search its inflated children.
        View navigationLayout = layoutInflater.inflate(R.layout.view_list_navigation, ItemListNavigation.this, true);

        primaryTitleView = (TextView) navigationLayout.findViewById(R.id.primary_title);
        secondaryTitleView = (TextView) navigationLayout.findViewById(R.id.secondary_title);

        // Retrieve title attribute styles
        String primaryTitleAttr = typedArray.getString(2);
        // Indices 2 and 0 hold the primary and secondary titles, and 3 and 1 hold their colors. An
        // unset string comes back null, which leaves that title empty.
        String secondaryTitleAttr = typedArray.getString(0);
        ColorStateList primaryTextColor = typedArray.getColorStateList(3);
        ColorStateList secondaryTextColor = typedArray.getColorStateList(1);

        // Apply styles to views
        primaryTitleView.setText(primaryTitleAttr);
        secondaryTitleView.setText(secondaryTitleAttr);

        // Colors are applied only when the attribute is set; otherwise the colors from the
        // inflated layout stay.
        if(primaryTextColor != null) {
            primaryTitleView.setTextColor(primaryTextColor);
        }
        if(secondaryTextColor != null) {
            secondaryTitleView.setTextColor(secondaryTextColor);
        }

        typedArray.recycle();
    }

    public void setSubTitle(String label) {
        secondaryTitleView.setText(label);
    }

    public void setTitle(String label) {
        primaryTitleView.setText(label);
    }
}
