/*
 * Base for progress displays. A subclass implements how position, range and playing state are
 * shown, and a Listener supplies those values. start posts the polling runnable on this updater's
 * Handler after 500 ms, and stop removes it. tick asks the listener whether playback is running
 * and passes the answer to onPlayingChanged.
 */
package com.dorvovex.tv.playback.controls;

import android.os.Handler;

import com.dorvovex.tv.util.Logger;

public abstract class ProgressUpdater {
    private static final String TAG = ProgressUpdater.class.getName();

    public static interface Listener {
        long getPosition();

        boolean isPlaying();

        long getDuration();

        long getMinValue();

        long getBufferedPosition();
    }

    /**
     * Built with the no-argument constructor, so the updater must be created on a thread that has
     * a Looper.
     */
    final Handler handler = new Handler();
    private final Runnable tickRunnable = new ProgressPoller(this);

    Listener listener;

    /**
     * Changed through the setters below. ScrubListener clears active while the seek bar thumb is
     * dragged and sets it again on release.
     */
    boolean updateEnabled = true;
    boolean active = true;

    public Listener getListener() {
        return this.listener;
    }

    public abstract void onPositionChanged(long position);

    public abstract void onRangeChanged(long duration, long startPosition, long bufferPosition);

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setUpdateEnabled(boolean enabled) {
        Logger.debug(TAG, "setUpdateEnabled(" + enabled + ")");
        this.updateEnabled = enabled;
    }

    public void start() {
        Logger.debug(TAG, "start()");
        handler.postDelayed(this.tickRunnable, 500);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void stop() {
        Logger.debug(TAG, "stop()");
        this.handler.removeCallbacks(this.tickRunnable);
    }

    public abstract void onPlayingChanged(boolean playing);

    /**
     * Does nothing until a listener is set.
     */
    public void tick() {
        if (this.listener != null) {
            onPlayingChanged(this.listener.isPlaying());
        }
    }
}
