/*
 * Posted to the UI thread by shouldDeferPlayback when playback is not left with the mini player.
 * It hides the mini player.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;

class StopMiniPlayerRunnable implements Runnable {

    final BasePlayClickListener outer;

    StopMiniPlayerRunnable(BasePlayClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        MiniPlayerManager.getInstance().hidePlayer();

    }
}
