/*
 * Opens the manage link from a string resource in whatever app handles ACTION_VIEW for it, and
 * records a tracking state afterwards.
 */
package com.dorvovex.tv.channellist;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv2.R;

class ManageLineupListener implements ChannelListAdapter.ManageListener {

	final ChannelListFragment fragment;

	ManageLineupListener(ChannelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onManageClick() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.c(R.string.manage_channel_list_link)));
		// If no app can handle the link, the exception is caught and the return skips tracking, so
		// the state is recorded only after a successful start.
		try {
			fragment.P().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			return;
		}

		NavigationTracker.getInstance().trackState("manage-channel-lineup", "settings", null);
	}
}
