/*
 * Moves the guide back by loading the time 30 minutes before the start of the displayed frame,
 * then records a navigation state for the day change.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Moves the guide 30 minutes back from the start of the current frame
 */
class RewindClickListener implements View.OnClickListener {

    final TvGuideFragment fragment;

    RewindClickListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // dayFrame is read without a null check, so it must exist when the button is tapped.
        long start = fragment.dayFrame.getStartTime();
        Calendar rewindCalendar = GregorianCalendar.getInstance();
        rewindCalendar.setTimeInMillis(start);
        // Field 12 is Calendar.MINUTE, so a frame starting at 00:15 loads 23:45 of the previous
        // day.
        rewindCalendar.add(12, -30);
        fragment.loadDate(rewindCalendar.getTimeInMillis());
        NavigationTracker.getInstance().trackState("change-the-day", "tv-guide", null);
    }
}
