/*
 * Supplies seek-bar values for a ChannelEntry over a range from 15 minutes before the start to 10
 * minutes after the end. When the window check does not give 1, it uses the player's values
 * instead. The fragment and PlaybackSession.create set the asset and start time when playback
 * begins, and that start time limits how far back getMinValue reaches.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.playback.controls.PlayerBase;
import com.dorvovex.tv.playback.controls.ProgressUpdater;
import com.dorvovex.tv.session.ChannelEntry;

public class ProgressTracker implements ProgressUpdater.Listener {

    private final PlayerBase playbackSource;
    private long startTime;
    private ChannelEntry asset;

    public ProgressTracker(PlayerBase playbackSource, ChannelEntry chanelEntry) {
        this.playbackSource = playbackSource;
        this.asset = chanelEntry;
        startTime = 0;
    }

    // The playable range runs from 15 minutes before the start to 10 minutes after the end.
    @Override
    public long getBufferedPosition() {
        if (asset == null) {
            return 0;
        }
        // Inside the window the value grows with wall time. For example, a start of 20:00 and a
        // current time of 20:05 give 20 min = 1,200,000 ms.
        if (PlaybackUtils.checkItemWindowState(asset, 900000L, 600000L) == 1) {
            return DateUtils.currentTimeMillis() - (asset.getStartMillis() - 900000L);
        }
        if (playbackSource == null) {
            return 0;
        }
        return playbackSource.getDuration();
    }

    @Override
    public long getDuration() {
        if (playbackSource == null) {
            return 0;
        }
        // Before the player is loaded, its own position is returned; after loading, the time
        // elapsed since the lead-in start.
        if (!playbackSource.isLoaded()) {
            return playbackSource.getPosition();
        }
        if (asset == null) {
            return 0;
        }
        long startPoint = asset.getStartMillis() - 900000L;
        return DateUtils.currentTimeMillis() - startPoint;
    }

    @Override
    public long getMinValue() {
        if (asset == null) {
            return 0;
        }
        long now = DateUtils.currentTimeMillis();
        long startPoint = asset.getStartMillis() - 900000L;
        // The seek-back span is the time since startTime, capped by the time-shift duration but
        // never below the replay duration. For example, 5 min elapsed, a 60-minute shift and 0
        // replay give 300,000 ms.
        long currentLimit = Math.min(now - startTime, asset.getTimeShiftDuration());
        currentLimit = Math.max(asset.getReplayDuration(), currentLimit);
        long endPoint = now - currentLimit;
        // Measured from the lead-in start and clamped at 0 when the span reaches back before it.
        return Math.max(0, endPoint - startPoint);
    }

    @Override
    public long getPosition() {
        if (asset == null) {
            return 0;
        }
        if (PlaybackUtils.checkItemWindowState(asset, 900000L, 600000L) == 1) {
            long startPoint = asset.getStartMillis() - 900000L;
            long positionEnd = asset.getEndMillis() + 600000L;
            // For example, a 60-minute programme gives 85 min = 5,100,000 ms.
            return positionEnd - startPoint;
        }
        if (playbackSource == null) {
            return 0;
        }
        return playbackSource.getDuration();
    }

    @Override
    public boolean isPlaying() {
        if (asset == null) {
            return true;
        }
        // With no asset the result is true; otherwise it is true exactly when the asset has no
        // advertising.
        return asset.hasAdvertising() == false;
    }

    public void setAsset(ChannelEntry asset) {
        this.asset = asset;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
