/*
 * An AppCompatTextView whose font is chosen by AttrStyles.CustomTextView attribute 0. With XML
 * attributes, the integer (-1 if unset) is passed to FontCache for a file name, the typeface is
 * loaded from assets, and it is applied with subpixel text. The single-argument constructor leaves
 * the font untouched. While in edit mode, setFontByName and setTypeface(tf, style) do nothing.
 */
package com.dorvovex.tv.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dorvovex.tv.constants.AttrStyles;
import com.dorvovex.tv.widget.font.FontCache;

/**
 * A custom text-view, whose font can be tuned additionally via the <code>CustomTextView</code> styling attributes.
 */
public class CustomTextView extends AppCompatTextView {

    protected AssetManager assets;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setCustomAttributes(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setCustomAttributes(attrs);
    }

    private void setCustomAttributes(AttributeSet attrs){

        TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrStyles.CustomTextView);
        // if attr is not set, default value is '-1'
        int fontId = ta.getInt(0, -1);

        String fontName = FontCache.getFontFileName(fontId);

        setFontByName(fontName);
        // The font id is taken from the array before it is recycled, since reads after recycle are
        // not allowed.
        ta.recycle();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState = super.onCreateDrawableState(extraSpace);
        return drawableState;
    }

    public void setFontByName(String fontName){
        if (!isInEditMode()) {
            assets = getContext().getAssets();
            Typeface tf = FontCache.loadTypeface(assets, fontName);
            setTypeface(tf);
            getPaint().setSubpixelText(true);
        }
    }

    @Override
    public void setTypeface(Typeface tf, int style){
        if (!isInEditMode()) {
            super.setTypeface(tf, style);
        }
    }
}
