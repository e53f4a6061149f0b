/*
 * Holds the mini player's views on top of the base OSD holder: the video surface, the floating
 * container, and the close, maximize and play/pause buttons. Each view is looked up once by
 * resource id in the constructor and exposed through a getter. Other classes in the package, such
 * as the play/pause visibility guard, read these views instead of searching the layout themselves.
 */
package com.dorvovex.tv.feature.player.mini;

import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.feature.player.mini.widget.MiniPlayPauseButton;
import com.dorvovex.tv.playback.controls.OsdViewHolder;
import com.dorvovex.tv.widget.AspectRatioSurfaceView;
import com.dorvovex.tv2.R;

public class MiniPlayerViewHolder extends OsdViewHolder {
    private final AspectRatioSurfaceView surface;
    private final ViewGroup container;

    private final View closeButton;
    private final View maximizeButton;
    private final MiniPlayPauseButton playPauseButton;

    public MiniPlayerViewHolder(View view) {
        super(view);

        surface = view.findViewById(R.id.surface);
        playPauseButton = view.findViewById(R.id.play_pause_button);
        closeButton = view.findViewById(R.id.close_button);
        maximizeButton = view.findViewById(R.id.maximize_button);
        container = view.findViewById(R.id.mini_player_container);
    }

    /**
     * The floating window that is dragged, animated and hidden.
     */
    ViewGroup getContainer() {
        return container;
    }

    View getCloseButton() {
        return closeButton;
    }

    public View getMaximizeButton() {
        return maximizeButton;
    }

    MiniPlayPauseButton getPlayPauseButton() {
        return playPauseButton;
    }

    public AspectRatioSurfaceView getSurface() {
        return surface;
    }
}
