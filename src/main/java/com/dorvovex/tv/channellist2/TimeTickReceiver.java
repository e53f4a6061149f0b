/*
 * Forwards the system's once-a-minute time tick to its channel list fragment, which decides
 * whether a refresh is due.
 */
package com.dorvovex.tv.channellist2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Checks every minute whether the shown broadcasts have ended.
 */
class TimeTickReceiver extends BroadcastReceiver {

    final ChannelListFragment fragment;

    TimeTickReceiver(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered here is ignored, so only the tick triggers a check.
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            fragment.refreshIfNeeded();
        }
    }
}
