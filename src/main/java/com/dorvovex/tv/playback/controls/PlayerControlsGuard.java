/*
 * Guard for the player controls: showing is never blocked. Hiding is held back while the action
 * text is not GONE, the OSD container was recently touched, or the play/pause button is loading.
 * The text only becomes GONE when its fade-out ends.
 */
package com.dorvovex.tv.playback.controls;

import android.view.View;

import com.dorvovex.tv.widget.PlayPauseLoadingButton;

class PlayerControlsGuard implements ControlsVisibilityHandler.ControlsVisibilityGuard {
    private final PlayerViewHolder controlsHolder;

    PlayerControlsGuard(PlayerViewHolder controlsHolder) {
        this.controlsHolder = controlsHolder;
    }

    @Override
    public boolean blocksShow() {
        return false;
    }

    @Override
    public boolean blocksHide() {
        return
                controlsHolder.getActionInfoText().getVisibility() != View.GONE ||
                controlsHolder.getOsdContainer().isRecentlyTouching() ||
                controlsHolder.getPlayPauseButton().getState() ==  PlayPauseLoadingButton.ButtonState.LOADING;
    }
}
