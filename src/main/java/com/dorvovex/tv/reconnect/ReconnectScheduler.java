/*
 * Singleton that plans one reconnect on a java.util.Timer, running one window (60 seconds) before
 * a given epoch-millisecond time. scheduleReconnect replaces the pending ReconnectTask only when
 * the new run time is later than the last one scheduled. When the task runs, it reaches the
 * listener through its owner reference.
 */
package com.dorvovex.tv.reconnect;

import android.util.Log;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ReconnectScheduler {

    public static ReconnectScheduler instance;

    private long lastScheduled = 0;
    private long windowMillis = 60_000;
    private Timer timer = new Timer();
    private TimerTask pendingTask;


    ReconnectListener listener;

    private ReconnectScheduler() {}

    public static ReconnectScheduler getInstance() {
        if(instance == null) {
            instance = new ReconnectScheduler();
        }

        return instance;
    }

    // Schedules the reconnect one window before the given time, unless an equal or later one is pending
    public void scheduleReconnect(long ts) {
        // Example: ts 1,000,000 becomes run time 940,000; a later call with ts 990,000 gives
        // 930,000, which is not later, so it is ignored.
        ts -= windowMillis;

        try {
            // lastScheduled starts at 0, so the first call with a run time above 0 always
            // schedules.
            if(this.lastScheduled < ts) {
                cancelPending();

                this.lastScheduled = ts;
                this.pendingTask = new ReconnectTask(this);
                // Timer runs a task whose Date is already in the past immediately.
                this.timer.schedule(this.pendingTask, new Date(this.lastScheduled));
            }
        } catch (Exception e) {
            // Timer.schedule throws for a negative time or a cancelled timer; such errors are only
            // logged, and lastScheduled keeps the new value.
            Log.e("AutoReconnect", "error", e);
        }
    }

    public void setListener(ReconnectListener listener) {
        this.listener = listener;
    }

    /**
     * Cancels the task but leaves lastScheduled as it was, so run times at or before it are still
     * refused afterwards.
     */
    public void cancelPending() {
        if(pendingTask != null) {
            pendingTask.cancel();
        }
    }
}
