/*
 * Indexes a channel list into a SparseArray keyed by channel id.
 */
package com.dorvovex.tv.api;

import android.util.SparseArray;

import c.a.d.j;
import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

class IdIndexMapper implements j<List<Channel>, SparseArray<Channel>> {

    final ChannelManager owner;

    IdIndexMapper(ChannelManager channelManager) {
        owner = channelManager;
    }


    @Override
    public SparseArray<Channel> apply(List<Channel> channels) throws Exception {
        // A fresh array is built on each call, so results from earlier emissions are not shared.
        SparseArray<Channel> map = new SparseArray<>();
        for (Channel channel : channels) {
            // put replaces on a repeated id, so for ids 5, 7, 5 the later channel 5 wins and the
            // array holds two entries.
            map.put(channel.getId(), channel);
        }
        return map;
    }
}
