/*
 * SwipeRefreshLayout that forwards nested scroll events only while it is enabled.
 */
package com.dorvovex.tv.feature.vod;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

public class VideosSwipeToRefresh extends SwipeRefreshLayout {

    /**
     * The Context and AttributeSet constructor lets layout inflation create this view.
     */
    public VideosSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // nested scrolling is ignored while the widget is disabled
        if (!isEnabled()) {
            return;
        } else {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }
}
