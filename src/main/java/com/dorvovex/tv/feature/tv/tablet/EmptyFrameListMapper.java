/*
 * Maps each ChannelChanges value to a fresh, empty ArrayList of channels; the content of the
 * changes does not shape the result.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.changes.model.ChannelChanges;
import com.dorvovex.tv.model.channel.Channel;

import java.util.ArrayList;
import java.util.List;

class EmptyFrameListMapper implements c.a.d.j<ChannelChanges, List<Channel>> {
    final TabletGuidePresenter owner;

    EmptyFrameListMapper(TabletGuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public List<Channel> apply(ChannelChanges channelChanges) throws Exception {
        return new ArrayList<>();
    }
}
