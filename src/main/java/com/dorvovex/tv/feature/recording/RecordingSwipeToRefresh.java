/*
 * Passes nested-scroll events to its parent class only while the view is enabled. A disabled
 * instance therefore ignores scrolling reported by nested children instead of reacting to it.
 */
package com.dorvovex.tv.feature.recording;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RecordingSwipeToRefresh extends android.support.v4.widget.z {

    public RecordingSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (!isEnabled()) {
            return;
        }

        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

}
