/*
 * Tracks watch progress for an asset as a percentage of its duration. computeProgress feeds both
 * isEligible and saveProgress. isEligible may load the next episode once the resume threshold is
 * reached, and saveProgress reports the end of viewing to the stats reporter.
 */
package com.dorvovex.tv.player.tracking;

import a.b.h.i.r;

import c.a.o;

import com.dorvovex.tv.app.PageLoader;
import com.dorvovex.tv.settings2.ClientSettings;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.api.model.detail.Episode;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.Track;
import com.dorvovex.tv.playback.controls.ProgressUpdater;

import java.util.List;

public class WatchProgress extends ProgressTracker<Asset> {

    r<Episode> pendingListeners = new r<>();

    public WatchProgress(Asset asset, ProgressUpdater updater) {
        super(asset, updater);
    }

    /**
     * Returns the duration of the first track whose type is 2, or 0 when the list is null or has
     * no such track.
     */
    private long findDuration(List<Track> list) {
        if (list != null)
            for (Track track : list) {
                if (track.getType() == 2) {
                    return track.getDuration();
                }
            }
        return 0l;
    }

    @Override
    protected double computeProgress(long position, String streamId) {
        // Prefer the feature track's duration, fall back to the player's (the listener's
        // getPosition gives the length, as in VodPlayerFragment.getDuration)
        long duration = findDuration(item.getFeature()) <= 0 ? player.getListener().getPosition() : findDuration(item.getFeature());

        // A missing duration, or a position past it, gives -1, which saveProgress treats as
        // nothing to save. For example, 30000 of 120000 gives 100 * 30000 / 120000 = 25.0.
        if (duration <= 0) {
            return -1.0;
        }

        if (position > duration) {
            return -1.0;
        }

        double result = 100.0 * position;
        result /= duration;

        return result > 100 ? 100 : result;
    }

    @Override
    protected String getItemId() {
        return item != null ? item.getId() : null;
    }

    @Override
    protected boolean isEligible(long position) {
        double progressValue = computeProgress(position, getItemId());

        if (progressValue >= ClientSettings.getInstance().getResumeRowItemPercentage()) {
            // Requests the page for the following episode (episode number plus one), emitting to
            // pendingListeners through a new WatchedItemObserver.
            PageLoader.loadPageAndEmit(reportProgress(), item.getEpisodeNumber() + 1, pendingListeners, item);
        }

        // Eligibility itself depends only on having played more than two minutes (120000 ms).
        return position > 2 * 60 * 1000;
    }

    @Override
    public boolean saveProgress(long position, String streamId) {
        double progressValue = computeProgress(position, streamId);

        if (progressValue < 0) {
            return false;
        }

        if (position > 2 * 60 * 1000) {
            ServiceLocator.statsReporter.reportEnd(streamId, position, progressValue);
            return true;
        }
        return false;
    }

    @Override
    protected int getStepPercent() {
        return 1;
    }

    protected o<Episode> reportProgress() {
        return new WatchedItemObserver(this);
    }

}
