/*
 * Lets EndOfStreamAction read the fragment's broadcasts on demand. The current one comes from the
 * fragment's AssetPlayback, or is null before that exists; the next one is the fragment's asset
 * field.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.session.ChannelEntry;

class PlayerAssetProvider implements EndOfStreamAction.BroadcastPair {

    final PlayerFragment fragment;

    PlayerAssetProvider(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ChannelEntry getCurrentBroadcast() {
        if (fragment.assetPlayback != null) {
            return ((AssetPlayback) fragment.assetPlayback).getCurrentItem();
        }
        return null;
    }

    @Override
    public ChannelEntry getNextBroadcast() {
        return fragment.asset;
    }
}
