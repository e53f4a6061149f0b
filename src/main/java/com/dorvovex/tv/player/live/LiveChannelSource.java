/*
 * Builds stream requests for one live channel, and the caller's offset becomes the start position.
 * Both load methods turn a missing channel or id 0 into k.b with an exception. loadStream picks
 * the protocol itself, while loadStreamFor uses the one it is given.
 */
package com.dorvovex.tv.player.live;

import c.a.k;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.playback.controls.StreamHandler;

public class LiveChannelSource extends StreamHandler {

    private final Channel asset;

    public LiveChannelSource(StreamListener streamListener, Channel channel, long offset) {
        super(streamListener);
        this.asset = channel;
        this.position = offset;
    }

    @Override
    public k<StreamInfo> loadStream() {
        if (asset == null || asset.getId() == 0) {
            return k.b(new Exception("Cannot request stream for live channel"));
        }

        boolean isEncrypted = false;

        if (asset.getChannelShapes() != null && !asset.getChannelShapes().isEmpty()) {
            isEncrypted = asset.getChannelShapes().get(0).isOttEncrypted();
        }
        // DASH_LOW is used only when the handler is active and the first channel shape is
        // encrypted. A null or empty shape list counts as unencrypted and gives DASH.
        StreamProtocol protocol = (active && isEncrypted) ? StreamProtocol.DASH_LOW : StreamProtocol.DASH;
        return ServiceLocator.contentService.fetchPage(asset.getId(), protocol, 0);
    }

    @Override
    public k<StreamInfo> loadStreamFor(StreamProtocol protocol) {
        if (asset == null || asset.getId() == 0) {
            return k.b(new Exception("Cannot request stream for live channel"));
        }
        return ServiceLocator.contentService.fetchPage(asset.getId(), protocol, 0);
    }

    @Override
    public String getStreamId() {
        // This is null without a channel; otherwise it is the id as text.
        return asset != null ? String.valueOf(asset.getId()) : null;
    }
}
