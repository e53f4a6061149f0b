/*
 * Moves the guide's now marker on each system time tick, which Android broadcasts once a minute,
 * and redraws the adapter only while the current time lies inside the displayed frame.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvovex.tv.app.DateUtils;

class TimeTickReceiver extends BroadcastReceiver {

    final TvGuideFragment fragment;

    TimeTickReceiver(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // check if the current time lies within the displayed frame of the TV guide
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            long now = DateUtils.currentTimeMillis();
            // Ticks that arrive before the frame exists or outside it are ignored, so a guide
            // showing another time range is left untouched.
            if (fragment.dayFrame != null && fragment.dayFrame.containsTime(now)) {
                fragment.setNow(now);
                // setNow runs first so the redraw picks up the new time.
                fragment.adapter.dispatchChanged();
            }
        }
    }
}
