/*
 * Play-button click handler that forwards its captured channel to the adapter's current listener,
 * the same call a row tap makes.
 */
package com.dorvovex.tv.channelsearch;

import android.view.View;

import com.dorvovex.tv.model.channel.Channel;

class PlayClickListener implements View.OnClickListener {
    final ChannelGuideAdapter adapter;
    final Channel channel;

    PlayClickListener(ChannelGuideAdapter adapter, Channel channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onChannelClick(channel);
    }
}
