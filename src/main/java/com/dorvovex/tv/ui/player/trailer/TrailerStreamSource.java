/*
 * Stream handler that loads a trailer's stream from the content service with the TRAILER role in
 * DASH_JITP, starting from the offset given to its constructor. loadStreamFor ignores the protocol
 * it is asked for and does the same load.
 */
package com.dorvovex.tv.ui.player.trailer;

import c.a.k;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.stream.api.model.ContentRole;
import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.playback.controls.StreamHandler;

public class TrailerStreamSource extends StreamHandler {

    private final TrailerAsset trailer;
    public TrailerStreamSource(StreamHandler.StreamListener source, TrailerAsset trailer, long offset) {
        super(source);
        this.trailer = trailer;
        this.position = offset;
    }

    @Override
    public k<StreamInfo> loadStream() {
        // A trailer of any kind other than 1 yields null instead of a stream, so callers must
        // handle a null result.
        if (this.trailer.getKind() != 1) {
            return null;
        }

        return ServiceLocator.contentService.fetchItem(this.trailer.getId(), ContentRole.TRAILER, StreamProtocol.DASH_JITP);
    }

    @Override
    public k<StreamInfo> loadStreamFor(StreamProtocol protocol) {
        return this.loadStream();
    }

    @Override
    public String getStreamId() {
        // The stream id is the trailer id, the same id used for the content fetch.
        return this.trailer.getId();
    }
}
