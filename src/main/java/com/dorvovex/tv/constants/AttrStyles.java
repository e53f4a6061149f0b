/*
 * Aliases the seven generated styleable arrays under one final holder, so callers can reach them
 * without naming R. Each field refers to the same array object as R rather than a copy, so the
 * attribute order is whatever aapt generated.
 */
package com.dorvovex.tv.constants;

import com.dorvovex.tv2.R;

/**
 * Attribute arrays of the custom views, as aapt builds them from the declare-styleable entries in
 * res/values/values.xml. Callers read the values by position in these arrays.
 */
public final class AttrStyles {

    public static final int[] CustomTextView = R.styleable.CustomTextView;
    public static final int[] DonutChartView = R.styleable.DonutChartView;
    public static final int[] ItemListNavigation = R.styleable.ItemListNavigation;
    public static final int[] NavigationItemView = R.styleable.NavigationItemView;
    public static final int[] OptionalFlagLayout = R.styleable.OptionalFlagLayout;
    public static final int[] RangeSeekBar = R.styleable.RangeSeekBar;
    public static final int[] RoundedCornerRecyclerView = R.styleable.RoundedCornerRecyclerView;

    /**
     * A private constructor prevents instances, because the class only holds constants.
     */
    private AttrStyles() {}
}
