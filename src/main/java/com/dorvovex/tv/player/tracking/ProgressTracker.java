/*
 * Base for per-item progress trackers. start schedules a ProgressTicker every 1000 ms on a
 * one-thread executor; the tick leads to reportProgress, which adds a stats item when the subclass
 * reports a valid, eligible percent with a non-zero step. updateLastPosition saves the position
 * separately through saveProgress. Subclasses supply the id, percent, eligibility, saving and
 * step.
 */
package com.dorvovex.tv.player.tracking;

import com.dorvovex.tv.settings2.ClientSettings;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.playback.controls.ProgressUpdater;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class ProgressTracker<T> {

    /**
     * The last position that saveProgress accepted. It starts at 0, so the first save needs a
     * position of at least 2000 ms.
     */
    private long lastPosition;

    /**
     * Created by each start call and shut down by stop; cancel leaves it running.
     */
    private ScheduledExecutorService executor;

    private ScheduledFuture<?> scheduledTask;

    protected T item;

    protected ProgressUpdater player;

    public ProgressTracker(T item, ProgressUpdater player) {
        this.lastPosition = 0;
        this.item = item;
        this.player = player;
    }

    private void reportProgress() {
        String broadcastId = getItemId();
        long currentMillis = player.getListener().getDuration();

        if (broadcastId == null || currentMillis <= 0) return;

        // isEligible is called only when the percent is not -1, so subclass side effects there
        // never run on an invalid position.
        double progressPercent = computeProgress(currentMillis, broadcastId);
        int stepPercent = getStepPercent();

        if (progressPercent != -1 && isEligible(currentMillis) && stepPercent != 0) {
            // The last argument is true only when progress is strictly above the threshold.
            ServiceLocator.statsReporter.addItem(broadcastId, stepPercent, progressPercent > getThreshold());
        }
    }

    protected abstract double computeProgress(long currentPosition, String broadcastId);

    protected abstract boolean isEligible(long currentPosition);

    protected abstract String getItemId();

    public long getCurrentPosition() {
        // getDuration supplies the current position here; zero or negative values become -1.
        long currentPosition = player.getListener().getDuration();
        return currentPosition > 0 ? currentPosition : -1;
    }

    public long adjustPosition(long position) {
        return -1;
    }

    protected void onProgressChanged(double progressPercent) {
        reportProgress();

    }

    protected abstract boolean saveProgress(long position, String broadcastId);

    protected double getThreshold() {
        return ClientSettings.getInstance().getResumeRowItemPercentage();
    }

    protected abstract int getStepPercent();

    public void updateLastPosition() {
        String broadcastId = getItemId();
        long currentMillis = player.getListener().getDuration();

        if (broadcastId == null || currentMillis <= 0) return;

        // Example: lastPosition 10000 and current 11500 give a diff of 1500, so nothing is saved.
        // A jump back of 5000 does save, because the absolute difference is what counts.
        long diff = currentMillis - lastPosition;

        // save at most every 2 seconds of position change
        if (Math.abs(diff) < 2000L) {
            return;
        }

        // lastPosition advances only on success, so a rejected save is tried again on the next
        // call.
        if (saveProgress(currentMillis, broadcastId)) {
            lastPosition = currentMillis;
        }
    }

    public void stop() {
        if (executor != null) {
            // The executor stops without waiting, so no further ticks are scheduled; a later start
            // builds a new executor.
            executor.shutdown();
        }
    }

    public void start() {
        executor = Executors.newScheduledThreadPool(1);
        scheduledTask = executor.scheduleAtFixedRate(new ProgressTicker(this), 0, 1000, TimeUnit.MILLISECONDS);
    }

    public void cancel() {
        if (scheduledTask != null) {
            // Passing true may interrupt a tick that is already running.
            scheduledTask.cancel(true);
            scheduledTask = null;
        }
    }
}
