/*
 * Maps any ChannelChanges value to a new, empty, mutable channel list, so each call gets its own
 * list that the caller may fill.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.changes.model.ChannelChanges;
import com.dorvovex.tv.model.channel.Channel;

import java.util.ArrayList;
import java.util.List;

class EmptyFrameListFactory implements c.a.d.j<ChannelChanges, List<Channel>> {
    final TabletGuidePresenter owner;

    EmptyFrameListFactory(TabletGuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public List<Channel> apply(ChannelChanges channelChanges) throws Exception {
        return new ArrayList<>();
    }
}
