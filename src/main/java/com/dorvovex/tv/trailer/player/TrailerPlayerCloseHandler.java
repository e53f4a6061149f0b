/*
 * Ends the trailer screen when playback completes: after the base handling runs, the controls are
 * made visible and the fragment is closed.
 */
package com.dorvovex.tv.trailer.player;

import com.dorvovex.tv.playback.controls.PlayerEventHandler;
import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv.playback.controls.RetryController;

public class TrailerPlayerCloseHandler extends PlayerEventHandler {

    private final TrailerPlayerFragment player;

    public TrailerPlayerCloseHandler(PlayerViewHolder viewHolder, RetryController retrier,
                                     TrailerPlayerFragment player) {
        super(viewHolder, retrier, player);
        this.player = player;
    }

    @Override
    public void onPlayComplete() {
        // The base handler runs first so its completion work happens before the fragment closes.
        super.onPlayComplete();
        player.setControlsVisible(true);
        player.close();
    }

}
