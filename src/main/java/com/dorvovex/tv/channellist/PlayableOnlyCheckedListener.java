/*
 * Stores the switch's new value in the adapter before telling playableOnlyListener, so later binds
 * show it; with no listener set, the change stays in the adapter only.
 */
package com.dorvovex.tv.channellist;

import android.widget.CompoundButton;

class PlayableOnlyCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final ChannelListAdapter adapter;

	PlayableOnlyCheckedListener(ChannelListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.playableOnlyEnabled = isChecked;
		if(adapter.playableOnlyListener != null) {
			adapter.playableOnlyListener.onPlayableOnlyChanged(isChecked);
		}
	}
}
