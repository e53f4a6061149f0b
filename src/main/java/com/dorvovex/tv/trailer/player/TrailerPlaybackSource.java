/*
 * Stream source for a trailer asset: every load, whatever protocol is requested, fetches stream
 * info for the asset id from contentService with the FEATURE role, DASH_JITP and the anonymous
 * token given at construction.
 */
package com.dorvovex.tv.trailer.player;

import c.a.k;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.stream.api.model.ContentRole;
import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.playback.controls.StreamHandler;

public class TrailerPlaybackSource extends StreamHandler {

    private final Asset asset;
    private String anonymousToken;

    TrailerPlaybackSource(StreamListener listener, Asset asset, long position, String anonymousToken) {
        super(listener);
        this.asset = asset;
        // Writes the inherited position field; TrailerPlayerFragment passes -1.
        this.position = position;
        this.anonymousToken = anonymousToken;
    }

    @Override
    public k<StreamInfo> loadStream() {
        return ServiceLocator.contentService.fetchItemForUser(asset.getId(), ContentRole.FEATURE, StreamProtocol.DASH_JITP, anonymousToken);
    }

    @Override
    public k<StreamInfo> loadStreamFor(StreamProtocol protocol) {
        return loadStream();
    }

    @Override
    public String getStreamId() {
        return asset.getId();
    }

}
