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
        // A changed box lineup drops the cached channels, with a list refresh only in mode 0; the current
        // channel is updated on every power event.
        if(event instanceof PowerEvent) {
            if (fragment.playbackController.isLineupChanged()) {
                fragment.playbackController.clearChannels();
                if(fragment.modeController.getSelectedTab() == 0) {
                    fragment.resetAndUpdate(fragment.modeController.getSelectedTab(), false);
                }
            }
            fragment.updateCurrentChannel();
        } else if(event instanceof Alarm) {
            fragment.playbackController.clearCache();
            fragment.playbackController.refreshLatest();
        }
    }
}
