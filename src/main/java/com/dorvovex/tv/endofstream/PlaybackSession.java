/*
 * Stream handler for one ChannelEntry. It stores the start position in the inherited position
 * field, together with its creation time, and asks a StreamLoader for the stream, either with low
 * latency and the inherited active flag or for a chosen protocol. The static create factory turns
 * near-live positions into -1 and resets the ProgressTracker before it builds the session.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.playback.controls.StreamHandler;
import com.dorvovex.tv.session.ChannelEntry;

public class PlaybackSession extends StreamHandler {

    private final StreamLoader loader;
    private final ChannelEntry asset;
    /**
     * Creation time in milliseconds, passed to both stream requests below.
     */
    private final long timestamp;

    public PlaybackSession(StreamListener listener, ChannelEntry asset, long position, long timestamp) {
        super(listener);
        this.loader = new StreamLoader();
        this.asset = asset;
        this.position = position;
        this.timestamp = timestamp;
    }

    @Override
    protected boolean isPrefetchEnabled() {
        // Any nonzero replay or time-shift duration disables prefetch and skips the broadcast
        // fetch altogether.
        if (asset != null && (asset.getReplayDuration() != 0 || asset.getTimeShiftDuration() != 0)) {
            return false;
        }
        // The query has a side effect: the fetch starts here, and AssetLoadObserver turns its
        // result into a ready signal or a stream reset.
        loader.fetchBroadcast(asset)
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new AssetLoadObserver(this));
        return true;
    }

    @Override
    public c.a.k<StreamInfo> loadStream() {
        return loader.loadStreamWithLowLatency(asset, position, active, timestamp);
    }

    @Override
    public String getStreamId() {
        return asset.getId();
    }

    @Override
    public c.a.k<StreamInfo> loadStreamFor(StreamProtocol protocol) {
        return loader.loadStreamWithQuality(asset, position, protocol, timestamp);
    }

    public static StreamHandler create(
            StreamHandler.StreamListener listener, long position, ChannelEntry asset, ProgressTracker tracker) {
        long absolutePosition = position;
        // Positions within 30 seconds of the live edge play the live stream (-1).
        int liveOffset = (int) (DateUtils.currentTimeMillis() - (
                asset.getStartMillis() - 900000L)) - 30000;
        // For example, with a start of 20:00 and a current time of 20:20, 35 min (2,100,000 ms)
        // have passed since the lead-in began. Subtracting 30,000 gives 2,070,000, so a position
        // of 2,080,000 becomes -1.
        if (position >= liveOffset) {
            absolutePosition = -1;
        }
        tracker.setAsset(asset);
        tracker.setStartTime(DateUtils.currentTimeMillis());
        return new PlaybackSession(listener, asset, absolutePosition, DateUtils.currentTimeMillis());
    }
}
