/*
 * Joins a looked-up entry with the subscription and channel by running
 * AdController.enrichWithAdInfo on it; the entry is changed in place and returned.
 */
package com.dorvovex.tv.playback.controls;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.session.ChannelEntry;

class ProgramCombiner implements c.a.d.e_2 {

    final AdController controller;

    ProgramCombiner(AdController adController) {
        this.controller = adController;
    }

    public ChannelEntry combineAdInfo(ChannelEntry channelEntry, Subscription subscription, Channel channel) throws Exception {
        controller.enrichWithAdInfo(channelEntry, subscription, channel);
        return channelEntry;
    }

    /**
     * Arguments arrive in entry, subscription, channel order, matching the casts.
     */
    @Override
    public Object a(Object o, Object o2, Object o3) throws Exception {
        return combineAdInfo((ChannelEntry) o, (Subscription) o2, (Channel) o3);
    }
}
