/*
 * A periodic task scheduled by ProgressTracker.start. Once WatchTimeCounter reports enough watch
 * time, it passes the computed percent to onProgressChanged, provided the id is non-null and the
 * position is positive. Each tick also advances the counter's accumulated time.
 */
package com.dorvovex.tv.player.tracking;

class ProgressTicker implements Runnable {
    final ProgressTracker tracker;

    ProgressTicker(ProgressTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (WatchTimeCounter.getInstance().isWatchedLongEnough()) {
            String broadcastId = tracker.getItemId();
            long currentMillis = tracker.player.getListener().getDuration();

            if (broadcastId != null && currentMillis > 0) {
                double progressPercent = tracker.computeProgress(currentMillis, broadcastId);
                tracker.onProgressChanged(progressPercent);
            }
        }
    }
}
