package com.dorvovex.tv.guide2;

import com.dorvovex.tv.feature.tv.widget.timeline.TimelineView;
import com.dorvovex.tv.app.DateUtils;

class DateChangeListener implements TimelineView.DateUpdateListener {
    final TvGuideFragment fragment;

    DateChangeListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateUpdated(long timestamp) {
        // The old text is captured first, so the page is tracked again only when the displayed day
        // changes, not on moves within the same day.
        CharSequence previousDate = this.fragment.dateText == null ? null : this.fragment.dateText.getText();
        this.fragment.dateText.setText(DateUtils.formatWeekdayDate(this.fragment.P(), DateUtils.getDayStart(timestamp)));
        // The spoken description uses the full weekday and month name.
        this.fragment.dateText.setContentDescription(DateUtils.formatDate(this.fragment.P(), timestamp, "EEEE d.MMMM."));
        this.fragment.loadDate(timestamp);
        if (previousDate == null || !previousDate.equals(this.fragment.dateText.getText())) {
            this.fragment.onDone();
        }
    }
}
