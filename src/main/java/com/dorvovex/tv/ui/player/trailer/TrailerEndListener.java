package com.dorvovex.tv.ui.player.trailer;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.model.Info;
import com.dorvovex.tv.ui.player.base.ControlsListener;
import com.dorvovex.tv.ui.player.base.DefaultPlayerBinding;
import com.dorvovex.tv.ui.player.base.PlayerViews;

/**
 * Binding that closes the trailer player when playback completes.
 */
public class TrailerEndListener extends DefaultPlayerBinding {

    private final TrailerPlayerFragment player;

    public TrailerEndListener(PlayerViews holder, ControlsListener controller, TrailerPlayerFragment source) {
        super(holder, controller, source);
        this.player = source;
    }

    @Override
    public void onPlayComplete() {
        super.onPlayComplete();
        // Controls are made visible before close. An Info event is then posted on the application
        // event bus.
        this.player.setControlsVisible(true);
        this.player.close();
        ((Application) this.player.P().getApplication()).getEventBus().post(new Info());
    }
}
