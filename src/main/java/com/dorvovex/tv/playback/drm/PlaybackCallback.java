/*
 * Receives the start offset after the start checks and picks the start path. With autoPlay on a
 * non-tablet it calls startAsset; otherwise it calls startAssetWithFlag with the flag false.
 * Errors are only logged under the listener's TAG.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.app.DeviceInfo;

class PlaybackCallback implements PlayerEventListener {

    final BasePlayClickListener outer;

    PlaybackCallback(BasePlayClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(long offset) {
        if (outer.autoPlay && !DeviceInfo.isTablet()) {
            outer.startAsset(outer.asset, offset);
        } else {
            outer.startAssetWithFlag(outer.asset, offset, false);
        }
    }

    @Override
    public void onError(String error) {
        Logger.log(BasePlayClickListener.TAG, error);
    }
}
