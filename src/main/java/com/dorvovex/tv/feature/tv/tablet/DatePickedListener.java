/*
 * Receives the day chosen in a DayPickerDialog and loads that date into the guide, reaching the
 * fragment through the DayPickerClickListener that created this listener.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.guide.dayselector.DayPickerDialog;

/**
 * Simple callback for pick date dialog
 */
class DatePickedListener implements DayPickerDialog.OnDaySelectedListener {

    final DayPickerClickListener parent;

    DatePickedListener(DayPickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDaySelected(long dateMillis) {
        parent.fragment.loadDate(dateMillis);
    }
}
