/*
 * Loads a stream for a broadcast in two stages. First, fetchBroadcast completes the broadcast from
 * the subscription and channel through BroadcastUpdater. Then a mapper calls requestStream, which
 * chooses the request from the broadcast's state. The two loaders differ only in the mapper: one
 * fixes the quality, the other picks DASH or low-latency DASH. requestStream also stores the
 * time-shift clamp in the ServerTimeOffset singleton, where applyOffset and removeOffset can later
 * shift times by it.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.session.ChannelEntry;

class StreamLoader {
    final c.a.k<StreamInfo> requestStream(ChannelEntry broadcast, long startOffset, StreamProtocol quality, long endOffset) {
        // The first case needs both a window check result of 1 and a startOffset of -1. Otherwise,
        // a broadcast with replay requests the range from 900000 ms before its start to 600000 ms
        // after its end.
        if (PlaybackUtils.checkItemWindowState(broadcast, 900000L, 600000L) == 1 && startOffset == -1L) {
            return ServiceLocator.contentService.fetchPage(broadcast.getChannelId(), quality, 0);
        }
        else if (broadcast.getReplayDuration() > 0) {
            return ServiceLocator.contentService.fetchPageInRange(broadcast.getChannelId(),
                    quality,
                    broadcast.getStartMillis() - 900000L,
                    broadcast.getEndMillis() + 600000L, 0);
        }
        else if (broadcast.getTimeShiftDuration() > 0) {
            // clamp the start to the oldest position still inside the time-shift buffer
            long currentTime = DateUtils.currentTimeMillis();
            // Example: with start 10,000,000, now 12,000,000 and time-shift 1,000,000, minTime is
            // 9,100,000. Because now minus minTime is 2,900,000, which exceeds 1,000,000, minTime
            // becomes 11,000,000 and the stored offset is 1,900,000.
            long minTime = (broadcast.getStartMillis() - 900000L);

            if (((currentTime - minTime)) > broadcast.getTimeShiftDuration()) {
                minTime = currentTime - broadcast.getTimeShiftDuration();
            }

            long offset = minTime - (broadcast.getStartMillis() - 900000L);
            // Stored even when it is 0, which replaces any earlier value; ServerTimeOffset turns
            // negative values into 0.
            ServerTimeOffset.getInstance().setOffset(offset);

            return ServiceLocator.contentService.fetchPageRemote(broadcast.getChannelId(),
                    quality,
                    minTime,
                    broadcast.getEndMillis() + 600000L, 0);
        }

        // None of the three cases matched, so the error carries the broadcast id.
        return c.a.k.b(new Exception("Cannot request stream for broadcast: " + broadcast.getId()));
    }

    /**
     * Hands the subscription and channel sources to c.a.k.a together with a BroadcastUpdater,
     * whose apply takes a Subscription and a Channel and returns the updated broadcast.
     */
    c.a.k<ChannelEntry> fetchBroadcast(ChannelEntry broadcast) {
        return c.a.k.a(
                ServiceLocator.contentManager.getSubscription(),
                ServiceLocator.channelManager.getChannel(broadcast.getChannelId()),
                new BroadcastUpdater(this, broadcast)
        );
    }

    /**
     * Requests a stream of the given quality for the given broadcast.
     */
    public c.a.k<StreamInfo> loadStreamWithQuality(ChannelEntry broadcast, long startOffset, StreamProtocol quality, long endOffset) {
        // The caller's quality is passed through FixedQualityStreamMapper to requestStream
        // unchanged.
        return fetchBroadcast(broadcast)
                .a(new FixedQualityStreamMapper(this, startOffset, quality, endOffset))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a());
    }

    /**
     * Requests a stream with low latency (if available) for the given broadcast. In cases where
     * low latency DASH support is not given a fallback to regular DASH is performed.
     */
    c.a.k<StreamInfo> loadStreamWithLowLatency(ChannelEntry broadcast, long startOffset, boolean lowLatency, long endOffset) {
        // Here the protocol is chosen per broadcast by StreamRequestMapper instead of being passed
        // in.
        return fetchBroadcast(broadcast)
                .a(new StreamRequestMapper(this, lowLatency, startOffset, endOffset))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a());
    }
}
