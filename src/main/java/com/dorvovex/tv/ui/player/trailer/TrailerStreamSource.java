package com.dorvovex.tv.ui.player.trailer;

import c.a.k;

import com.dorvovex.tv.data.api.StreamApi;
import com.dorvovex.tv.stream.api.model.ContentRole;
import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.ui.player.base.StreamSource;

public class TrailerStreamSource extends StreamSource {

    private final TrailerAsset trailer;
    public TrailerStreamSource(StreamSource.Listener source, TrailerAsset trailer, long offset) {
        super(source);
        this.trailer = trailer;
        this.startOffset = offset;
    }

    @Override
    public k<StreamInfo> getStream() {
        // Only kind 1 gets a stream. Other kinds return null rather than a stream, so callers must
        // check for null.
        if (this.trailer.getKind() != 1) {
            return null;
        }

        return StreamApi.fetchStream(this.trailer.getId(), ContentRole.TRAILER, StreamProtocol.DASH_JITP);
    }

    @Override
    public k<StreamInfo> getStreamFor(StreamProtocol protocol) {
        // The requested protocol is ignored; the fetch always uses DASH_JITP.
        return this.getStream();
    }

    @Override
    public String getContentId() {
        return this.trailer.getId();
    }
}
