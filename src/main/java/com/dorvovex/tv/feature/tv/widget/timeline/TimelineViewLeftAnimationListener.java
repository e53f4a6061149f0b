/*
 * Clears TimelineView's leftAnimating flag when a left-side animation ends, so that view can start
 * another animation on that side.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TimelineViewLeftAnimationListener extends AnimatorListenerAdapter {

    final TimelineView timelineView;

    TimelineViewLeftAnimationListener(TimelineView timelineView) {
        this.timelineView = timelineView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.timelineView.leftAnimating = false;
    }
}
