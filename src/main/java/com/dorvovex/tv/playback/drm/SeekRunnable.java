/*
 * Posted to the UI thread by shouldDeferPlayback when the mini player keeps the stream. It passes
 * the stored offset and asset to the mini player's play call.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;

import java.io.Serializable;

class SeekRunnable implements Runnable {

    final long offset;

    final BasePlayClickListener outer;

    final Serializable asset;

    SeekRunnable(BasePlayClickListener outer, long offset, Serializable asset) {
        this.outer = outer;
        this.offset = offset;
        this.asset = asset;
    }

    @Override
    public void run() {
        MiniPlayerManager.getInstance().play(offset, asset);
    }
}
