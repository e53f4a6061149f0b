/*
 * Serves a downloaded item's stream without any request. loadOrReuseStream at once hands the
 * listener the item's stream URL, the start position, the current quality and the live flag. Both
 * load methods return null and requestStreamUrl does nothing.
 */
package com.dorvovex.tv.player.welcome;

import c.a.k;

import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.download.list.DownloadItem;
import com.dorvovex.tv.playback.controls.StreamHandler;

public class AssetStreamRequest extends StreamHandler {

    private DownloadItem asset;

    public AssetStreamRequest(StreamListener listener, DownloadItem asset, long position) {
        super(listener);
        this.asset = asset;
        // The position goes into the inherited field; WelcomePlayerFragment passes -1 when no
        // offset argument is set.
        this.position = position;
    }

    @Override
    public k<StreamInfo> loadStream() {
        return null;
    }

    @Override
    public k<StreamInfo> loadStreamFor(StreamProtocol protocol) {
        return null;
    }

    @Override
    protected void requestStreamUrl(StreamProtocol protocol) {
    }

    @Override
    public String getStreamId() {
        return asset.getId();
    }

    @Override
    public void loadOrReuseStream() {
        getListener().onStreamReady(asset.getStreamUrl(), null, position, getQuality(), isLive());
    }
}
