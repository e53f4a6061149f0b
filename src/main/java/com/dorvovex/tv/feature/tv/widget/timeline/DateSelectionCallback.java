/*
 * Applies a date chosen in the TimelineAdapter to the shared TimelineView state. It stores the
 * date as both the selected date and the current day, derives prime time, moves the indicators,
 * scrolls there and notifies date listeners.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import com.dorvovex.tv.app.DateUtils;

class DateSelectionCallback implements TimelineAdapter.OnDateChangeListener {

    final TimelineView timelineView;

    DateSelectionCallback(TimelineView timelineView) {
        this.timelineView = timelineView;
    }

    @Override
    public void onDateChanged(long selectedDate) {
        timelineView.selectedDate = selectedDate;
        timelineView.currentDayMillis = timelineView.selectedDate;
        // Prime time is worked out from the start of the chosen day, not from the chosen instant.
        timelineView.currentProgramEnd = DateUtils.getPrimeTime(timelineView.getContext(), DateUtils.getDayStart(selectedDate));
        timelineView.updateIndicatorPositions(selectedDate);
        timelineView.scrollToTime(selectedDate);
        timelineView.notifyDateUpdated(selectedDate);
    }
}
