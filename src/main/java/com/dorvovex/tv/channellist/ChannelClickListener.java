package com.dorvovex.tv.channellist;

import android.view.View;

import com.dorvovex.tv.bouquet.model.Bouquet;

/**
 * Stores its channel as selected, informs any select listener, then rebinds every row so the radio
 * states follow.
 */
class ChannelClickListener implements View.OnClickListener {

	final ChannelListAdapter adapter;
	final Bouquet channel;

	ChannelClickListener(ChannelListAdapter adapter, Bouquet channel) {
		this.adapter = adapter;
		this.channel = channel;
	}

	@Override
	public void onClick(View v) {
		// let presenter know that the channel has been selected
		adapter.selectedChannelId = channel.getId();
		if(adapter.channelSelectListener != null) {
			adapter.channelSelectListener.onChannelSelected(channel);
		}

		// update view list selection
		adapter.notifyDataSetChanged();
	}
}
