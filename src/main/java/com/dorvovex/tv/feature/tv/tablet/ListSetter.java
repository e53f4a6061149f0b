/*
 * Puts each channel list it receives into the presenter's cachedChannels, overwriting the previous
 * one, so the presenter holds the latest list.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

class ListSetter implements c.a.d.d_2<List<Channel>> {
    final TabletGuidePresenter owner;

    ListSetter(TabletGuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(List<Channel> channels) throws Exception {
        owner.cachedChannels = channels;
    }
}
