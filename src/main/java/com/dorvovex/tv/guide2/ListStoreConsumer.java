/*
 * Stores each received channel list in the owner's channels field, replacing the previous one; the
 * list reference is kept as given.
 */
package com.dorvovex.tv.guide2;

import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

class ListStoreConsumer implements c.a.d.d_2<List<Channel>> {
    final GuidePresenter owner;

    ListStoreConsumer(GuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(List<Channel> channels) throws Exception {
        owner.channels = channels;
    }
}
