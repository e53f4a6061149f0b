/*
 * When the device clock or timezone changes, this asks configService for the server time and
 * passes a fresh TimeSyncObserver to receive the result. That observer updates the clock offset in
 * DateUtils. getTimeChangeFilter supplies the two broadcast actions the receiver must be
 * registered for.
 */
package com.dorvovex.tv.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dorvovex.tv.core.AppComponent;

import io.reactivex.schedulers.Schedulers;

/**
 * BroadcastReceiver message that informs about changes in the time of the device.
 */
public class TimeChangeReceiver extends BroadcastReceiver {

    /**
     * Shared with TimeSyncObserver so that sync failures are logged under the same tag.
     */
    static final String TAG = "com.dorvovex.tv.d.e.s";

    private final AppComponent app;

    public static IntentFilter getTimeChangeFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        return filter;
    }

    public TimeChangeReceiver(AppComponent app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new TimeSyncObserver is created for each broadcast.
        app.configService.fetchServerTime()
                .b(Schedulers.io())
                .a(Schedulers.io())
                .a(new TimeSyncObserver());
    }

}
