/*
 * Close-button handler: it reports the position when the player is loaded, clears
 * PlayerListenerHolder's listener, then releases playback and hides the mini player.
 */
package com.dorvovex.tv.feature.player.mini;

import android.view.View;

import com.dorvovex.tv.player.ads.PlayerListenerHolder;

class CloseClickListener implements View.OnClickListener {

    final FragmentMiniPlayer player;

    CloseClickListener(FragmentMiniPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        if (player.player.isLoaded()) {
            player.reportPlaybackPosition();
        }

        PlayerListenerHolder.getInstance().clearListener();
        player.pausePlayback();
        player.hideControls();
    }
}
