package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

/**
 * Filters a channel list through ChannelManager.filterChannels, always passing true as the second
 * argument and the stored flag as the third.
 */
class ListFilterMapper implements j<List<Channel>, List<Channel>> {

    final ChannelManager owner;
    /**
     * The flag is boxed, so it can be null and is passed on as it is.
     */
    final Boolean flag;

    ListFilterMapper(ChannelManager channelManager, Boolean flagValue) {
        owner = channelManager;
        flag = flagValue;
    }

    @Override
    public List<Channel> apply(List<Channel> channels) throws Exception {
        return owner.filterChannels(channels, true, flag);
    }
}
