/*
 * Handles TimelineView's prime time button by scrolling the recycler from the selected date to the
 * current prime time, then records a primetime state for the tv-guide.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class PrimeTimeButtonClickListener implements View.OnClickListener {
    final TimelineView timelineView;

    PrimeTimeButtonClickListener(TimelineView timelineView) {
        this.timelineView = timelineView;
    }

    @Override
    public void onClick(View view) {
        // If prime time sits at offset 900 and the selection at 300, the recycler scrolls by 600.
        int difference = timelineView.timeToPixelOffset(timelineView.currentProgramEnd)
                - timelineView.timeToPixelOffset(timelineView.getSelectedDate());
        timelineView.scrollRecyclerBy(difference);
        NavigationTracker.getInstance().trackState("primetime", "tv-guide", null);
    }
}
