/*
 * Each time its a method is called, stores the l it receives into the owning ChannelManager's
 * channelsSubject, replacing whatever was stored before.
 */
package com.dorvovex.tv.api;

import c.a.l;
import c.a.m;
import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

class ListSubscriber implements m<List<Channel>> {

    final ChannelManager owner;

    ListSubscriber(ChannelManager channelManager) {
        owner = channelManager;
    }

    @Override
    public void a(l<List<Channel>> listL) throws Exception {
        owner.channelsSubject = listL;
    }
}
