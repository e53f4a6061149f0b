/*
 * Looks up one channel name by the id captured at construction.
 */
package com.dorvovex.tv.api;

import android.util.SparseArray;

import c.a.d.j;

class SparseArrayGetter implements j<SparseArray<String>, String> {

    final int key;

    final ChannelManager owner;

    SparseArrayGetter(ChannelManager channelManager, int id) {
        owner = channelManager;
        key = id;
    }

    @Override
    public String apply(SparseArray<String> array) throws Exception {
        // A missing key gives null from SparseArray.get.
        return array.get(key);
    }
}
