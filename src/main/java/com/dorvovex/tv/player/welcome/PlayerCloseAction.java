/*
 * Handles playback completion for the welcome player. After the base handling it shows the
 * controls, closes the player and posts an Info event on the application's event bus.
 */
package com.dorvovex.tv.player.welcome;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.model.Info;
import com.dorvovex.tv.playback.controls.PlayerEventHandler;
import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv.playback.controls.RetryController;

public class PlayerCloseAction extends PlayerEventHandler {

    private final WelcomePlayerFragment player;

    PlayerCloseAction(PlayerViewHolder views, RetryController actionCallback, WelcomePlayerFragment player) {
        super(views, actionCallback, player);
        this.player = player;
    }

    @Override
    public void onPlayComplete() {
        super.onPlayComplete();
        player.setControlsVisible(true);
        player.close();
        // The activity can be null at this point, and then no event is posted.
        if(player.getActivity() != null) {
            ((Application) player.getActivity().getApplication()).getEventBus().post(new Info());
        }
    }
}
