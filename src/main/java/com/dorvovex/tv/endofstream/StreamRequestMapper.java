/*
 * Mapping step for StreamLoader.loadStreamWithLowLatency. From the completed broadcast and the
 * caller's lowLatency flag it picks a DASH protocol, then calls StreamLoader.requestStream with
 * the offsets fixed at construction.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.session.ChannelEntry;

class StreamRequestMapper implements c.a.d.j<ChannelEntry, c.a.n<StreamInfo>> {
    final StreamLoader source;
    final boolean lowLatency;
    final long startOffset;
    final long endOffset;

    StreamRequestMapper(StreamLoader source, boolean lowLatency, long startOffset, long endOffset) {
        this.source = source;
        this.lowLatency = lowLatency;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public c.a.n<StreamInfo> apply(ChannelEntry broadcast) throws Exception {
        StreamProtocol protocol = StreamProtocol.DASH;

        // Both the caller's flag and the OTT encryption flag set by BroadcastUpdater must be true;
        // for example, lowLatency true on an unencrypted channel still gives plain DASH.
        if (lowLatency && broadcast.isChannelOTTEncrypted()) {
            protocol = StreamProtocol.DASH_LOW;
        }

        return source.requestStream(broadcast, startOffset, protocol, endOffset);
    }
}
