/*
 * Maximize-button handler that moves playback to fullscreen: it releases the mini player, parks
 * the track-selector value in PlayerListenerHolder, asks the learning helper to skip its reset,
 * marks watch time counted, and opens fullscreen at the tracker's position.
 */
package com.dorvovex.tv.feature.player.mini;

import android.view.View;

import com.dorvovex.tv.player.ads.PlayerListenerHolder;
import com.dorvovex.tv.player.tracking.WatchTimeCounter;

class PlayClickListener implements View.OnClickListener {

    final FragmentMiniPlayer player;

    PlayClickListener(FragmentMiniPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // Tell player to pause playing content
        player.pausePlayback();

        // Pass selected track parameters on
        b.d.b.a.k.e_2.c_2 selector = player.getTrackSelectorParameters();
        // Only a non-null value is stored; playAsset later takes it and clears the holder.
        if (selector != null) {
            PlayerListenerHolder.getInstance().setListener(selector);
        }

        if (player.mainActivity != null && player.mainActivity.getLearningHelper() != null) {
            player.mainActivity.getLearningHelper().setSkipReset(true);
        }

        WatchTimeCounter.getInstance().setCounted(true);

        player.assetSource.openFullscreen(player.getPosition(), player.mainActivity);
    }
}
