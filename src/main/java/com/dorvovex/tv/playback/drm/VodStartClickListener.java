/*
 * Starts live playback of a Channel through the base click flow, with LiveStartPolicy as the
 * guard. startAssetWithFlag opens the live player at the given offset whatever the flag.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.feature.main.MainActivity;

public class VodStartClickListener extends BasePlayClickListener<Channel> {

    public VodStartClickListener(MainActivity activity, Channel asset, boolean show) {
        super(activity, asset, show);
    }

    @Override
    PlaybackGuard createPlayerPresenter(Channel asset) {

        return new LiveStartPolicy(getActivity(), asset);

    }

    @Override
    void startAsset(Channel asset, long offset) {
    }

    @Override
    void startAssetWithFlag(Channel asset, long offset, boolean fromMini) {
        getActivity().getOrientationHelper().playLive(asset, offset);
    }

    @Override
    protected String getAssetId() {
        // The asset id is the channel's numeric id as a string, or null when no channel is set.
        String id = null;
        Channel asset = getAsset();
        if (asset != null) {
            id = String.valueOf(asset.getId());
        }
        return id;
    }
}
