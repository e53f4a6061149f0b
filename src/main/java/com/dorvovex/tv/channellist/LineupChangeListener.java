package com.dorvovex.tv.channellist;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.model.Epg;
import com.dorvovex.tv.tracking2.NavigationTracker;

class LineupChangeListener implements ChannelListAdapter.ChannelSelectListener {

	final ChannelListFragment fragment;

	LineupChangeListener(ChannelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChannelSelected(Bouquet channel) {
		// The choice is stored before the navigator drops the hidden screens and an Epg event is posted.
		fragment.presenter.selectChannel(channel);
		fragment.refreshLineup();
		((Application) fragment.P().getApplication()).getEventBus().post(new Epg());

		NavigationTracker.getInstance().trackState("channel-lineup-change", "settings", null);
	}
}
