/*
 * Back button of the about screen: it passes its two strings to TrackedClickListener and, on a
 * tracked click, calls onBackPressed on mainActivity.
 */
package com.dorvovex.tv.about;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class BackClickListener extends TrackedClickListener {

	final AboutFragment fragment;

	BackClickListener(AboutFragment fragment, String context, String action) {
		super(context, action);
		this.fragment = fragment;
	}

	@Override
	public void onTrackedClick(View v) {
		fragment.mainActivity.onBackPressed();
	}
}
