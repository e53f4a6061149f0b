/*
 * Stores each received channel list in the presenter's cachedChannels field, replacing any earlier
 * list, so later steps can reuse it.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

class ChannelListSetter implements c.a.d.d_2<List<Channel>> {
    final TabletGuidePresenter owner;

    ChannelListSetter(TabletGuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(List<Channel> channels) throws Exception {
        owner.cachedChannels = channels;
    }
}
