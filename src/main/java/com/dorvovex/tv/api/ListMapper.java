/*
 * Prepares a channel list with initChannels2 and then reduces it with selectFirstPosition, both on
 * the owning ChannelManager.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

class ListMapper implements j<List<Channel>, List<Channel>> {

    final ChannelManager owner;

    ListMapper(ChannelManager channelManager) {
        owner = channelManager;
    }

    @Override
    public List<Channel> apply(List<Channel> channels) throws Exception {
        // selectFirstPosition receives the prepared list, not the raw input.
        List<Channel> filteredList = owner.initChannels2(channels);
        return owner.selectFirstPosition(filteredList);
    }
}
