/*
 * Tracks progress of a downloaded item. Unlike the broadcast trackers, the length comes from the
 * player listener's getPosition on each call, and positions are not shifted. Saving goes through
 * addStatistic, and reportProgress adds items with a step of 100.
 */
package com.dorvovex.tv.player.tracking;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.download.list.DownloadItem;
import com.dorvovex.tv.playback.controls.ProgressUpdater;

public class VodProgressTracker extends ProgressTracker<DownloadItem> {

    public VodProgressTracker(DownloadItem item, ProgressUpdater player) {
        super(item, player);

    }
    @Override
    protected double computeProgress(long currentPosition, String broadcastId) {
        // Example: length 1800000 and position 900000 give 50.0. Positions past the length return
        // -1, so the clamp to 100 is never reached.
        long length = player.getListener().getPosition();
        if (length <= 0) return -1;
        if (currentPosition > length) return -1;

        double progressPercent = ((double) currentPosition * 100) / length;
        if (progressPercent > 100) {
            progressPercent = 100;
        }

        return progressPercent;
    }

    @Override
    protected String getItemId() {
        if (item != null) {
            return item.getId();
        }
        return null;
    }

    @Override
    protected boolean isEligible(long currentPosition) {
        // Only update bookmark if user watched at least 2 minutes.
        return currentPosition > 120000L;
    }

    @Override
    protected boolean saveProgress(long position, String broadcastId) {
        double progressPercent = computeProgress(position, broadcastId);
        if (progressPercent < 0) return false;

        // Save offline bookmarks only if played enough.
        if (position <= 120000L) return false;

        ServiceLocator.statsReporter.addStatistic(broadcastId, position, progressPercent);

        return true;
    }

    @Override
    protected int getStepPercent() {
        return 100;
    }
}
