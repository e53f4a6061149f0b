/*
 * A tracker that records nothing: progress is always -1, the id is null, nothing is eligible,
 * saving always fails and the step is 0. As a result, reportProgress and updateLastPosition return
 * early. Only getCurrentPosition does work; unlike the base version, it first checks for a missing
 * player or listener.
 */
package com.dorvovex.tv.player.tracking;

import com.dorvovex.tv.playback.controls.ProgressUpdater;

public class NullProgressTracker extends ProgressTracker<Object> {

    public NullProgressTracker(Object item, ProgressUpdater player) {
        super(item, player);
    }

    @Override
    public double computeProgress(long currentPosition, String broadcastId) {
        return -1;
    }

    @Override
    protected String getItemId() {
        return null;
    }

    @Override
    protected boolean isEligible(long currentPosition) {
        return false;
    }

    @Override
    public long getCurrentPosition() {
        if (player != null && player.getListener() != null && player.getListener().getDuration() > 0) {
            return player.getListener().getDuration();
        } else {
            return -1;
        }
    }

    @Override
    public boolean saveProgress(long position, String broadcastId) {
        return false;
    }

    @Override
    protected int getStepPercent() {
        return 0;
    }
}
