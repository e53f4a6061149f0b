/*
 * Moves the guide forward by loading the time 30 minutes after the end of the displayed frame,
 * then records a navigation state for the day change.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Moves the guide 30 minutes forward from the end of the current frame
 */
class ForwardClickListener implements View.OnClickListener {

    final TvGuideFragment fragment;

    ForwardClickListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // dayFrame is read without a null check, so it must exist when the button is tapped.
        long end = fragment.dayFrame.getEndTime();
        Calendar forwardCalendar = GregorianCalendar.getInstance();
        forwardCalendar.setTimeInMillis(end);
        // Field 12 is Calendar.MINUTE, so a frame ending at 23:45 loads 00:15, and the calendar
        // rolls over into the next day.
        forwardCalendar.add(12, 30);
        fragment.loadDate(forwardCalendar.getTimeInMillis());
        NavigationTracker.getInstance().trackState("change-the-day", "tv-guide", null);
    }
}
