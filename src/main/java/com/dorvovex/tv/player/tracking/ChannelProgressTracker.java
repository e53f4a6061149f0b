/*
 * Tracks progress of a channel broadcast whose playback position includes a fixed lead-in.
 * Positions are shifted by 900000 ms before a percent is computed or progress is saved, and
 * anything beyond the broadcast length plus both paddings is invalid. Besides base reporting, each
 * progress change is also pushed to the PlayerListener. Reaching the resume threshold asks
 * ChannelPlaybackResolver to resolve the channel through a ChannelObserver.
 */
package com.dorvovex.tv.player.tracking;

import c.a.o;

import com.dorvovex.tv.app.ChannelPlaybackResolver;
import com.dorvovex.tv.settings2.ClientSettings;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.playback.controls.PlayerListener;
import com.dorvovex.tv.playback.controls.ProgressUpdater;
import com.dorvovex.tv.session.ChannelEntry;

public class ChannelProgressTracker extends ProgressTracker<ChannelEntry> {
    PlayerListener listener;

    public ChannelProgressTracker(ChannelEntry item, ProgressUpdater player, PlayerListener listener) {
        super(item, player);
        this.listener = listener;
    }

    // the broadcast is padded by 15 minutes before and 10 minutes after
    @Override
    protected double computeProgress(long currentPosition, String broadcastId) {
        // Example: for a 3600000 ms broadcast, position 2700000 gives (2700000 - 900000) * 100 /
        // 3600000 = 50.0. Positions above 5100000 return -1, those between 4500000 and 5100000 are
        // clamped to 100, and positions inside the lead-in give negative values other than -1.
        long length = item.getEndMillis() - item.getStartMillis();
        if (length <= 0) return -1;
        // Math.abs of these constants simply yields 900000 and 600000.
        if (currentPosition > Math.abs(-900000L) + length + Math.abs(600000L)) return -1;

        double progressPercent = ((double) (currentPosition - Math.abs(-900000L)) * 100) / length;
        if (progressPercent > 100) {
            progressPercent = 100;
        }

        return progressPercent;
    }

    @Override
    protected String getItemId() {
        return item.getId();
    }

    @Override
    protected void onProgressChanged(double progressPercent) {
        super.onProgressChanged(progressPercent);
        if (listener != null) {
            // The listener receives the percent, which can be -1.
            listener.onSeek(progressPercent);
        }
    }

    @Override
    protected boolean isEligible(long currentPosition) {
        // Has a side effect: every call at or above the resume threshold starts a new channel
        // resolve. It returns true only after more than 120000 ms past the lead-in.
        long watchedMillis = currentPosition - Math.abs(-900000L);
        double progress = computeProgress(currentPosition, getItemId());
        double threshold = ClientSettings.getInstance().getResumeRowItemPercentage();
        if (progress >= threshold) {
            ChannelPlaybackResolver.resolveChannel(createChannelObserver(), item);
        }
        return watchedMillis > 120000L;
    }

    @Override
    public long adjustPosition(long position) {
        // Maps a stream position to a broadcast position by removing the lead-in. Example: 1000000
        // becomes 100000. Returns -1 for an empty broadcast or a position past the padded end.
        long length = item.getEndMillis() - item.getStartMillis();
        if (length <= 0) return -1;
        if (position > length + Math.abs(-900000L) + Math.abs(600000L)) return -1;
        return position - Math.abs(-900000L);
    }

    @Override
    protected boolean saveProgress(long position, String broadcastId) {
        // Rejects -1 and any negative percent, which covers positions inside the lead-in. It then
        // requires more than 120000 ms of broadcast, and reportPlayback gets the shifted position.
        // Returning true lets updateLastPosition record the raw position.
        double progressPercent = computeProgress(position, broadcastId);
        if (progressPercent < 0) return false;
        position = position - Math.abs(-900000L);
        if (position <= 120000L) return false;
        ServiceLocator.statsReporter.reportPlayback(broadcastId, position, progressPercent);
        return true;
    }

    @Override
    protected int getStepPercent() {
        // Matches the literal 2 that ChannelObserver uses for its lookup and add.
        return 2;
    }

    protected o<ChannelEntry> createChannelObserver() {
        return new ChannelObserver(this);
    }
}
