/*
 * Navigation entry view that can configure itself from an item id in XML. The id is read from the
 * styled attributes and turned into a NavigationItem by NavigationMenu.createItem, and setItem
 * copies that item's text, top icon and id onto the view.
 */
package com.dorvovex.tv.feature.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dorvovex.tv.constants.AttrStyles;

public class NavigationItemView extends BaseNavigationView {

    /**
     * Built without attributes, the view keeps item id 0 until setItem is called.
     */
    public NavigationItemView(Context context) {
        super(context);
    }

    public NavigationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyledAttributes(attrs);
    }

    public NavigationItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyledAttributes(attrs);
    }

    private void applyStyledAttributes(AttributeSet attrs) {

        TypedArray attributes = getContext().obtainStyledAttributes(attrs, AttrStyles.NavigationItemView);
        // Reads the first attribute of the styleable as an integer, defaulting to 0 when it is
        // absent.
        int itemId = attributes.getInteger(0, 0);

        NavigationItem item = NavigationMenu.createItem(itemId);
        setItem(item);
    }

    public void setItem(NavigationItem item) {
        // Items without a text resource show a fixed fallback string.
        if (item.getTextRes() > 0) {
            setText(item.getTextRes());
        } else {
            setText("Unkown");
        }

        // The top icon is set only for a positive resource; otherwise existing compound drawables
        // are left in place.
        if (item.getTopIconRes() > 0) {
            setCompoundDrawablesWithIntrinsicBounds(null, getContext().getDrawable(item.getTopIconRes()), null, null);
        }

        // The id set here is what NavigationItemClickListener uses to route.
        setItemId(item.getItemId());
    }

}
