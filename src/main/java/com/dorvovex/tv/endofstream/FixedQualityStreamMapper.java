/*
 * Mapping step for StreamLoader.loadStreamWithQuality. Given the broadcast that BroadcastUpdater
 * filled, it asks StreamLoader.requestStream for a stream, using the quality and offsets fixed at
 * construction.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.session.ChannelEntry;

class FixedQualityStreamMapper implements c.a.d.j<ChannelEntry, c.a.n<StreamInfo>> {
    final StreamLoader source;
    final long startOffset;
    final StreamProtocol quality;
    final long endOffset;

    FixedQualityStreamMapper(StreamLoader source, long startOffset, StreamProtocol quality, long endOffset) {
        this.source = source;
        this.startOffset = startOffset;
        this.quality = quality;
        this.endOffset = endOffset;
    }

    @Override
    public c.a.n<StreamInfo> apply(ChannelEntry broadcast) throws Exception {
        // Same call as StreamRequestMapper makes, but without the low-latency protocol choice.
        return source.requestStream(broadcast, startOffset, quality, endOffset);
    }
}
