/*
 * Click handler for the mini player's play/pause button. It tags each click as pause or resume for
 * tracking, then passes it to the tracked base class.
 */
package com.dorvovex.tv.feature.player.mini;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class PlayPauseClickListener extends TrackedClickListener {
    private FragmentMiniPlayer player;

    PlayPauseClickListener(FragmentMiniPlayer player) {
        super("player");

        this.player = player;
    }

    @Override
    public void onTrackedClick(View view) {
        if (player.getPlayer().isPlaying()) {
            player.scheduleSeek();
        } else {
            player.togglePlayPause();
        }
    }

    @Override
    public void onClick(View v) {
        // The path is set before super.onClick, so it reflects the playing state from before this
        // click takes effect.
        setParentPath(player.getPlayer().isPlaying() ? "pause" : "resume");

        super.onClick(v);
    }
}
