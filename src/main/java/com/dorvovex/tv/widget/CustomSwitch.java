/*
 * A SwitchCompat that takes its font the same way as the other custom widgets:
 * AttrStyles.CustomTextView attribute 0, then FontCache, then a typeface from assets. The font
 * step is skipped in edit mode and with the context-only constructor. The switch also keeps its
 * own copy of the checked-change listener. setCheckedSilently can then detach the listener, change
 * the state and attach the listener again, so that programmatic updates raise no callback.
 */
package com.dorvovex.tv.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.dorvovex.tv.constants.AttrStyles;
import com.dorvovex.tv.widget.font.FontCache;

/**
 * A custom switch, whose font can be tuned additionally via the <code>CustomTextView</code> styling attributes.
 */
public class CustomSwitch extends SwitchCompat {

    protected AssetManager assets;

    /**
     * Holds the listener last set through the override below, so that setCheckedSilently can
     * restore it.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public CustomSwitch(Context context) {
        super(context);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setCustomAttributes(attrs);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setCustomAttributes(attrs);
    }

    private void setCustomAttributes(AttributeSet attrs){

        TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrStyles.CustomTextView);
        // if attr is not set, default value is '-1'
        int fontId = ta.getInt(0, -1);

        String fontName = FontCache.getFontFileName(fontId);

        setFontByName(fontName);
        // The array is recycled only after the font id has been read.
        ta.recycle();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState = super.onCreateDrawableState(extraSpace);
        return drawableState;
    }

    /**
     * Goes through super when detaching, so the cached field is not overwritten with null. The
     * stored listener is therefore the one put back after setChecked.
     */
    public void setCheckedSilently(boolean checked) {
        super.setOnCheckedChangeListener(null);
        super.setChecked(checked);
        super.setOnCheckedChangeListener(checkedChangeListener);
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
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        super.setOnCheckedChangeListener(checkedChangeListener);
        // Caching the listener here is what lets setCheckedSilently restore the same listener
        // later.
        this.checkedChangeListener = checkedChangeListener;
    }

    @Override
    public void setTypeface(Typeface tf, int style){
        if (!isInEditMode()) {
            super.setTypeface(tf, style);
        }
    }
}
