/*
 * Passes the tracking path and name to TrackedClickListener and, on a tracked click, calls
 * onBackPressed on what the fragment's P() returns.
 */
package com.dorvovex.tv.broadcast.list;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

@SuppressWarnings("WeakerAccess")
class BackButtonListener extends TrackedClickListener {

	final SportDetailFragment fragment;

	BackButtonListener(
			SportDetailFragment fragment,
			String parentPath,
			String name) {

		super(parentPath, name);

		this.fragment = fragment;
	}

	@Override
	public void onTrackedClick(View v) {
		fragment.P().onBackPressed();
	}
}
