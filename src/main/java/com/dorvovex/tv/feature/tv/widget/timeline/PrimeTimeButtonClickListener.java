package com.dorvovex.tv.feature.tv.widget.timeline;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

/**
 * Scrolls by the pixel gap between the selected date and this day's prime time. selectedDate is
 * not set here.
 */
class PrimeTimeButtonClickListener implements View.OnClickListener {
    final TimelineView timelineView;

    PrimeTimeButtonClickListener(TimelineView timelineView) {
        this.timelineView = timelineView;
    }

    @Override
    public void onClick(View view) {
        int difference = TimelineView.timeToPixelOffset(this.timelineView, timelineView.currentProgramEnd)
                - TimelineView.timeToPixelOffset(this.timelineView, timelineView.getSelectedDate());
        TimelineView.scrollRecyclerBy(timelineView, difference);
        NavigationTracker.getInstance().trackState("primetime", "tv-guide", null);
    }
}
