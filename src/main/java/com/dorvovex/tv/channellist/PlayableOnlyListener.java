/*
 * Applies a change of the playable-only switch: it saves the value through the presenter, records
 * an on or off tracking state, then has the navigator drop hidden screens and posts an Epg event
 * on the application's event bus.
 */
package com.dorvovex.tv.channellist;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.model.Epg;
import com.dorvovex.tv.tracking2.NavigationTracker;

class PlayableOnlyListener implements ChannelListAdapter.PlayableOnlyChangeListener {

	final ChannelListFragment fragment;

	PlayableOnlyListener(ChannelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPlayableOnlyChanged(boolean playableOnly) {
		fragment.presenter.setPlayableOnly(playableOnly);
		if (playableOnly) {
			NavigationTracker.getInstance().trackState("show-playable-channels-only-on", "settings", null);
		} else {
			NavigationTracker.getInstance().trackState("show-playable-channels-only-off", "settings", null);
		}

		// The value is saved earlier in this method, so it is already stored before the navigator
		// drops the screens that are later rebuilt.
		fragment.refreshLineup();
		((Application) fragment.P().getApplication()).getEventBus().post(new Epg());
	}
}
