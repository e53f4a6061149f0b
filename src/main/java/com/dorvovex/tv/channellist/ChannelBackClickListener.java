/*
 * Back button of the channel list screen: it passes its two strings to TrackedClickListener and,
 * on a tracked click, calls onBackPressed on what the fragment's P() returns.
 */
package com.dorvovex.tv.channellist;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class ChannelBackClickListener extends TrackedClickListener {

	final ChannelListFragment fragment;

	ChannelBackClickListener(ChannelListFragment fragment, String context, String action) {
		super(context, action);
		this.fragment = fragment;
	}

	@Override
	public void onTrackedClick(View v) {
		fragment.P().onBackPressed();
	}
}
