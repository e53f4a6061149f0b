/*
 * Connects skip button presses to the player UI. Each press shows the accumulated skip as a short
 * message and freezes the progress overlay at the target position. When the presses stop, onSeekTo
 * hands the position to the player and turns overlay updates back on.
 */
package com.dorvovex.tv.playback.controls;

import com.dorvovex.tv.endofstream.ServerTimeOffset;

class SkipListenerImpl implements SkipButtonListener.SkipListener {
    private final ControlsVisibilityHandler controlsHandler;

    private final ProgressUpdater seekOverlay;

    private final BasePlayerFragment player;

    private final PlayerViewHolder controlsHolder;

    SkipListenerImpl(final BasePlayerFragment player,
                     final PlayerViewHolder controlsHolder,
                     final ControlsVisibilityHandler controlsHandler,
                     final ProgressUpdater seekOverlay) {
        this.player = player;
        this.controlsHolder = controlsHolder;
        this.controlsHandler = controlsHandler;
        this.seekOverlay = seekOverlay;
    }

    @Override
    public void onSeekTo(final int targetPosition) {
        this.player.onVolumeKey(targetPosition);
        // The overlay stays inactive from the first skip step until this call.
        this.seekOverlay.setActive(true);
        this.seekOverlay.setUpdateEnabled(true);
    }

    @Override
    public void onSkipStep(final int targetPosition, final int skipMillis) {
        // The value is SkipButtonListener's running total. Positives gain a plus sign and
        // negatives keep their own, so three 10-second forward presses show +30 and two -10
        // presses show -20; zero shows 0.
        controlsHandler.showMessage((skipMillis > 0 ? "+" : "") + String.valueOf(skipMillis));
        seekOverlay.setActive(false);
        seekOverlay.setUpdateEnabled(false);
        // The target comes from the seek bar, which already carries the server time offset that
        // onPositionChanged adds.
        seekOverlay.onPositionChanged(ServerTimeOffset.getInstance().removeOffset(targetPosition));
    }
}
