/*
 * Receives the day chosen in the picker and moves the fragment's timeline to it; this listener
 * loads nothing itself. It reaches the timeline through DateButtonClickListener's fragment.
 */
package com.dorvovex.tv.guide2;

import com.dorvovex.tv.guide.dayselector.DayPickerDialog;

class LoaderDateListener implements DayPickerDialog.OnDaySelectedListener {
    final DateButtonClickListener fragment;

    LoaderDateListener(DateButtonClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDaySelected(long timestamp) {
        this.fragment.fragment.timeline.setDate(timestamp);
    }
}
