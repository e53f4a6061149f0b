package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.model.Alarm;
import com.dorvovex.tv.model.PowerEvent;

/**
 * Consumes playback stream events; other event types are ignored.
 */
class PlaybackEventConsumer implements c.a.d.d_2<Object> {

    final ChannelListFragment fragment;

    PlaybackEventConsumer(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object event) throws Exception {
        // An active controller is deactivated, with a list refresh only in mode 0; the current
        // channel is updated on every power event.
        if(event instanceof PowerEvent) {
            if (fragment.playbackController.isActive()) {
                fragment.playbackController.deactivate();
                if(fragment.modeController.getMode() == 0) {
                    ChannelListFragment.resetAndUpdate(fragment, fragment.modeController.getMode(), false);
                }
            }
            fragment.updateCurrentChannel();
        } else if(event instanceof Alarm) {
            fragment.playbackController.reset();
            fragment.playbackController.activate();
        }
    }
}
