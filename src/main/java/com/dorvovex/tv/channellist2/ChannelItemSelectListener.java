/*
 * Holds one channel key and forwards a tap on its row to the adapter's clickListener, the same
 * call ChannelItemClickListener makes; the adapter attaches it to rows that show text.
 */
package com.dorvovex.tv.channellist2;

import android.view.View;

import com.dorvovex.tv.session.ItemKey;

class ChannelItemSelectListener implements View.OnClickListener {
    final ChannelListAdapter adapter;
    final ItemKey channel;

    ChannelItemSelectListener(ChannelListAdapter adapter, ItemKey channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onChannelClick(channel);
    }
}
