/*
 * Player event handler for trailers: when playback completes it runs the base completion handling,
 * makes the controls visible, closes the owning trailer fragment and posts an Info event on the
 * application's event bus.
 */
package com.dorvovex.tv.ui.player.trailer;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.model.Info;
import com.dorvovex.tv.playback.controls.PlayerEventHandler;
import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv.playback.controls.RetryController;

public class TrailerEndListener extends PlayerEventHandler {

    /**
     * The same fragment given to the base constructor, kept with its concrete type so the
     * trailer-specific calls below compile.
     */
    private final TrailerPlayerFragment player;

    public TrailerEndListener(PlayerViewHolder holder, RetryController controller, TrailerPlayerFragment source) {
        super(holder, controller, source);
        this.player = source;
    }

    @Override
    public void onPlayComplete() {
        super.onPlayComplete();
        this.player.setControlsVisible(true);
        this.player.close();
        ((Application) this.player.P().getApplication()).getEventBus().post(new Info());
    }
}
