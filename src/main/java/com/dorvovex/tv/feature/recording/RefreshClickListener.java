/*
 * On click, refreshes the recording list and sets the app preference that hides the storage
 * warning.
 */
package com.dorvovex.tv.feature.recording;

import android.view.View;

import com.dorvovex.tv.util.AppPreferences;

class RefreshClickListener implements View.OnClickListener {

	private final RecordingFragment fragment;

	RefreshClickListener(RecordingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.refreshList();
		AppPreferences.getInstance().setHideStorageWarning(true);
	}
}
