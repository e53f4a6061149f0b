/*
 * Row click handler that reports its captured channel to the adapter's listener. The listener is
 * read at click time, not when the handler is created.
 */
package com.dorvovex.tv.channelsearch;

import android.view.View;

import com.dorvovex.tv.model.channel.Channel;

class ItemClickListener implements View.OnClickListener {
    final ChannelGuideAdapter adapter;
    final Channel channel;

    ItemClickListener(ChannelGuideAdapter adapter, Channel channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onChannelClick(channel);
    }
}
