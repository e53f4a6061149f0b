/*
 * Clears TimelineView's rightAnimating flag when a right-side animation ends, so that view can
 * start another animation on that side.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TimelineViewRightAnimationListener extends AnimatorListenerAdapter {
    final TimelineView timelineView;

    TimelineViewRightAnimationListener(TimelineView timelineView) {
        this.timelineView = timelineView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.timelineView.rightAnimating = false;
    }
}
