/*
 * Places children left to right and wraps them into rows. onMeasure measures each visible child
 * and estimates the total width and the stacked row height. onLayout then places the children in
 * rows using their measured sizes, each child's left and right margins, and a horizontalSpacing
 * gap between neighbours. GONE children are skipped in both passes.
 */
package com.dorvovex.tv.feature.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dorvovex.tv.constants.AttrStyles;

public class OptionalFlagLayout extends RelativeLayout {
    /**
     * The gap comes from the first styled attribute and defaults to 0. It is added before each
     * child whose index is not 0, and onLayout drops it again when a child starts a new row.
     */
    private final float horizontalSpacing;
    private final int screenWidth;

    public OptionalFlagLayout(final Context context) {
        this(context, null);
    }

    public OptionalFlagLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionalFlagLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, AttrStyles.OptionalFlagLayout, 0, 0);

        // Recycling in finally hands the TypedArray back even if reading the dimension throws.
        try {
            horizontalSpacing = styledAttributes.getDimension(0, 0.f);
        } finally {
            styledAttributes.recycle();
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        screenWidth = size.x;
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        final int count = getChildCount();
        // Holds the left padding, the x position where each row starts.
        final int maxWidth = getPaddingLeft();
        int currentLeft = getPaddingLeft();
        int currentTop = getPaddingTop();

        final int parentRight = getMeasuredWidth() - getPaddingRight();
        int currentRowMaxHeight = 0;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            final RelativeLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();

            int rightEdge = currentLeft + lp.leftMargin; // left margin is left edge

            if(i != 0)
                rightEdge += horizontalSpacing;

            // The right margin is folded into childWidth, so each child's laid-out box includes
            // it.
            int childWidth = child.getMeasuredWidth() + lp.rightMargin;
            int childHeight = child.getMeasuredHeight();

            // wrap to the next row when the child does not fit
            if (rightEdge + childWidth >= parentRight) {
                // A child that ends exactly on parentRight also wraps, because the test is >=.
                // With no padding or margins, spacing 10, parentRight 300 and children 100 wide,
                // the first child sits at 0-100 and the second at 110-210. The third would end at
                // 320, so it moves to x 0 one row down, without the spacing.
                rightEdge = maxWidth + lp.leftMargin;
                currentTop += currentRowMaxHeight;
                currentRowMaxHeight = 0;
            }

            currentLeft = rightEdge + childWidth;
            child.layout(rightEdge, currentTop, rightEdge + childWidth, childHeight + currentTop);
            if(currentRowMaxHeight < childHeight) {
                currentRowMaxHeight = childHeight;
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int count = getChildCount();

        // The raw specs are stored first so that getMeasuredWidth() in the loop returns the
        // offered width; the measured-size mask drops the mode bits.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

        int maxHeight = 0;
        int maxWidth = 0;
        int childState = 0;
        int widthUsed = 0;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }
            RelativeLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();

            int childWidthSpec;
            int childHeightSpec;
            if(lp.width == LayoutParams.MATCH_PARENT || lp.width == LayoutParams.WRAP_CONTENT) {
                // Do not adjust layoutparams
                childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            } else {
                childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            }

            if(lp.height == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.WRAP_CONTENT) {
                // Do not adjust layoutparams
                childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }

            child.measure(childWidthSpec, childHeightSpec);

            int spaceNeeded = (lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin);
            if(i != 0) {
                spaceNeeded += horizontalSpacing;
            }
            // maxWidth sums every child as if all sat on one line, for example 100 + 110 + 110 =
            // 320, and resolveSizeAndState below caps it by the width spec.
            maxWidth += spaceNeeded;
            widthUsed += spaceNeeded;
            // Once widthUsed reaches the offered width, the child's height is added as a new row
            // and widthUsed restarts from that child's width without spacing. With width 300 and
            // children 40 tall, widthUsed goes 100, 210, 320, so the third child brings maxHeight
            // to 80. A measured width of 0 skips the division and keeps everything in one row.
            if(getMeasuredWidth() != 0 && ((widthUsed / getMeasuredWidth()) > 0)) {
                maxHeight += child.getMeasuredHeight();
                widthUsed = (lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin);
            } else {
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
            childState = RelativeLayout.combineMeasuredStates(childState, child.getMeasuredState());

        }

        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());

        // The height part of the combined child state is shifted into place as resolveSizeAndState
        // expects.
        setMeasuredDimension(
                resolveSizeAndState(
                        Math.max(maxWidth, getSuggestedMinimumWidth()),
                        widthMeasureSpec, childState),
                resolveSizeAndState(maxHeight, heightMeasureSpec,
                        childState << MEASURED_HEIGHT_STATE_SHIFT)
        );
    }
}
