/*
 * Guard that the controls visibility handler consults: it never blocks showing the on-screen
 * controls, but blocks hiding them while the OSD container was recently touched or the play/pause
 * button shows its loading state.
 */
package com.dorvovex.tv.feature.player.mini;

import com.dorvovex.tv.feature.player.mini.widget.MiniPlayPauseButton;
import com.dorvovex.tv.playback.controls.ControlsVisibilityHandler;

class MiniPlayPauseState implements ControlsVisibilityHandler.ControlsVisibilityGuard {
    private final MiniPlayerViewHolder owner;

    MiniPlayPauseState(MiniPlayerViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public boolean blocksShow() {
        return false;
    }

    @Override
    public boolean blocksHide() {
        return owner.getOsdContainer().isRecentlyTouching()
                || owner.getPlayPauseButton().getState() == MiniPlayPauseButton.State.LOADING;
    }
}
