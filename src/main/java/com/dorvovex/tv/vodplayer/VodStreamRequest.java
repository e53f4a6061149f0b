/*
 * Loads stream info for a VOD asset's feature. loadStream picks the first feature track marked
 * JITP-available and asks the content service for it in the FEATURE role, using DASH_JITP_LOQ when
 * the inherited active flag is set and DASH_JITP otherwise. With no asset, no feature list or no
 * such track, it builds an Exception carrying the asset id where one exists and passes it to k.b
 * instead of calling the service.
 */
package com.dorvovex.tv.vodplayer;

import c.a.k;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.Track;
import com.dorvovex.tv.stream.api.model.ContentRole;
import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.playback.controls.StreamHandler;

import java.util.List;

/**
 * Streaming request for vod
 */
public class VodStreamRequest extends StreamHandler {
    private Asset asset;

    public VodStreamRequest(StreamListener presenter, Asset asset, long position) {
        super(presenter);
        this.asset = asset;
        // position is an inherited field; -1 arrives here when the fragment had no offset.
        this.position = position;
    }

    @Override
    public k<StreamInfo> loadStream() {
        //Get the Feature track and load the stream for this asset
        // only for VOD content
        k<StreamInfo> stream;
        if (asset != null) {
            List<Track> tracks = asset.getFeature();
            if (tracks == null) {
                stream = k.b(new Exception("Cannot request stream for vod: " + asset.getId()));
            } else {
                Track track = null;
                // Only the first matching track is used; later JITP-available tracks are ignored.
                for (Track t : tracks) {
                    if (t.isJitpAvailable()) {
                        track = t;
                        break;
                    }
                }

                if (track != null) {
                    if (active) {
                        stream = ServiceLocator.contentService
                                .fetchItem(track.getId(), ContentRole.FEATURE, StreamProtocol.DASH_JITP_LOQ);

                    } else {
                        stream = ServiceLocator.contentService
                                .fetchItem(track.getId(), ContentRole.FEATURE, StreamProtocol.DASH_JITP);
                    }
                } else {
                    stream = k.b(new Exception("Cannot request stream for vod: " + asset.getId()));
                }
            }

        } else {
            stream = k.b(new Exception("Cannot request stream for vod"));
        }

        return stream;
    }

    @Override
    public k<StreamInfo> loadStreamFor(StreamProtocol protocol) {
        // The requested protocol is ignored, so the choice made in loadStream still applies.
        return loadStream();
    }

    @Override
    public String getStreamId() {
        // Reads the id directly, so it needs a non-null asset.
        return asset.getId();
    }
}
