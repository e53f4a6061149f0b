/*
 * Writes the given action array through the tracker's action index as a Runnable. An IOException
 * is logged under the DownloadTracker tag and not rethrown, so a failed write still lets the task
 * finish normally.
 */
package com.dorvovex.tv.download;

import android.util.Log;

import java.io.IOException;

class StoreTrackedActionsTask implements Runnable {

    final DownloadTracker tracker;
    final b.d.b.a.h.i[] actions;

    StoreTrackedActionsTask(
            DownloadTracker tracker,
            b.d.b.a.h.i[] actions) {

        this.tracker = tracker;
        this.actions = actions;
    }

    @Override
    public void run() {
        try {
            tracker.actionIndex.a(actions);
        } catch (IOException e) {
            Log.e("DownloadTracker", "Failed to store tracked actions", e);
        }
    }
}
