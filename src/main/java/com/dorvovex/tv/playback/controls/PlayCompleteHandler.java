/*
 * Controls listener that has the overlay refresh its surface offset once the controls finish
 * animating.
 */
package com.dorvovex.tv.playback.controls;

class PlayCompleteHandler implements ControlsListener {
    final PlayerOverlay owner;

    PlayCompleteHandler(PlayerOverlay owner) {
        this.owner = owner;
    }
    @Override
    public void onControlsAnimated() {
        owner.refreshSurfaceOffset();
    }
}
