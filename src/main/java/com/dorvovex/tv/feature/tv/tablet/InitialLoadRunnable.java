package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.app.DateUtils;

/**
 * Load the initial data.
 */
class InitialLoadRunnable implements Runnable {

    final TvGuideFragment fragment;

    InitialLoadRunnable(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppPreferences prefs = AppPreferences.getInstance();
        long dateSelection = prefs.getSelectedDate();
        long dateReload = prefs.getBackgroundDate();

        // The preferences are read before this check, but nothing is loaded without the table.
        if (fragment.tableLayout == null) return;

        // The adapter must be set before loadDate fills the table.
        fragment.tableLayout.setAdapter(fragment.adapter);
        // The stored selection is reused only when the background date is in today's broadcast
        // day. Otherwise the guide opens at now.
        fragment.loadDate(DateUtils.isTodaysBroadcastDay(dateReload) ? dateSelection : DateUtils.currentTimeMillis());
        // Current time is marked with now, whichever date was loaded.
        fragment.setNow(DateUtils.currentTimeMillis());
    }
}
