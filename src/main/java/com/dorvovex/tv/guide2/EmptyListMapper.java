/*
 * Maps any ChannelChanges to a new, empty channel list and ignores the input; each call returns a
 * fresh ArrayList, so callers can add to it.
 */
package com.dorvovex.tv.guide2;

import com.dorvovex.tv.changes.model.ChannelChanges;
import com.dorvovex.tv.model.channel.Channel;

import java.util.ArrayList;
import java.util.List;

class EmptyListMapper implements c.a.d.j<ChannelChanges, List<Channel>> {
    final GuidePresenter owner;

    EmptyListMapper(GuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public List<Channel> apply(ChannelChanges channelChanges) throws Exception {
        return new ArrayList<>();
    }
}
