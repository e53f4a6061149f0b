/*
 * Progress listener that reacts only to play-state changes: the mini player's play/pause button is
 * shown while playing and hidden otherwise, and range and position updates are ignored.
 */
package com.dorvovex.tv.feature.player.mini;

import android.view.View;

import com.dorvovex.tv.playback.controls.ProgressUpdater;

public class ButtonVisibilityListener extends ProgressUpdater {

    private final MiniPlayerViewHolder viewHolder;

    public ButtonVisibilityListener(MiniPlayerViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onRangeChanged(long current, long total, long position) {

    }

    @Override
    public void onPositionChanged(long position) {

    }

    @Override
    public void onPlayingChanged(boolean playing) {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        final int visibility = playing ? View.VISIBLE : View.INVISIBLE;
        viewHolder.getPlayPauseButton().setVisibility(visibility);
    }
}
