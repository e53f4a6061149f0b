/*
 * Holds one channel key and, when its row is tapped, passes that key to the adapter's
 * clickListener; the adapter attaches it only to channel rows without broadcasts.
 */
package com.dorvovex.tv.channellist2;

import android.view.View;

import com.dorvovex.tv.session.ItemKey;

class ChannelItemClickListener implements View.OnClickListener {
    final ChannelListAdapter adapter;
    final ItemKey channel;

    ChannelItemClickListener(ChannelListAdapter adapter, ItemKey channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onChannelClick(channel);
    }
}
