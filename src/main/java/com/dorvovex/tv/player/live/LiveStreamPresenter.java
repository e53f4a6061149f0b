/*
 * Handles live stream requests by fetching the channel list and passing it, with the position and
 * flag, to an AssetListObserver.
 */
package com.dorvovex.tv.player.live;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.playback.controls.AdController;

public class LiveStreamPresenter extends AdController implements StreamPresenter {

    AssetView view;

    public LiveStreamPresenter(AssetView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void requestStream(boolean force, int position) {
        // The fragment passes the current channel id here, so without a channel (id 0) nothing is
        // requested.
        if (position == 0) {
            return;
        }

        // Load the channel list and switch to the neighbouring playable channel
        ServiceLocator.channelManager.getChannels(true)
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new AssetListObserver(this, position, force));
    }

}
