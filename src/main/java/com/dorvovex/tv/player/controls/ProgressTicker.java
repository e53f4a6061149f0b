/*
 * Process-wide singleton that runs a listener's onTick through one Handler, either once or every
 * minute via PollTask.
 */
package com.dorvovex.tv.player.controls;

import android.os.Handler;

public class ProgressTicker {
    private static ProgressTicker instance;

    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, so
     * that thread needs one.
     */
    Handler handler = new Handler();
    Runnable tickTask = new PollTask(this);

    TickListener listener;
    boolean repeating;

    private ProgressTicker() { }

    public static ProgressTicker getInstance() {
        if (instance == null) {
            instance = new ProgressTicker();
        }
        return instance;
    }

    /**
     * Posts immediately without removing a pending task, so calling start again before stop leaves
     * two chains running when repeating.
     */
    public void start(boolean repeating, TickListener listener) {
        this.listener = listener;
        this.repeating = repeating;
        handler.post(tickTask);
    }

    public void stop() {
        handler.removeCallbacks(tickTask);
    }

    public interface TickListener {
        void onTick();
    }
}
