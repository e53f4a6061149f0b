/*
 * Ignores the incoming list and returns the ChannelManager's channelNames array.
 */
package com.dorvovex.tv.api;

import android.util.SparseArray;

import c.a.d.j;
import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

class SparseArrayProvider implements j<List<Channel>, SparseArray<String>> {

    final ChannelManager owner;

    SparseArrayProvider(ChannelManager channelManager) {
        owner = channelManager;
    }


    @Override
    public SparseArray<String> apply(List<Channel> list) throws Exception {
        // The shared field itself is returned, not a copy, so later changes to it are visible to
        // readers.
        return owner.channelNames;
    }
}
