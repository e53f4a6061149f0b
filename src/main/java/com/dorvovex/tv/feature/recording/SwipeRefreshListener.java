/*
 * Reloads the presenter's data on a swipe-to-refresh gesture; if the fragment has no presenter
 * yet, the gesture does nothing.
 */
package com.dorvovex.tv.feature.recording;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	private final RecordingFragment fragment;

	SwipeRefreshListener(RecordingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		if (fragment.presenter != null) {
			fragment.presenter.reloadData();
		}
	}
}
