/*
 * Click handler that leaves the recording fragment's selection mode without acting on the selected
 * items.
 */
package com.dorvovex.tv.feature.recording;

import android.view.View;

class CancelEditClickListener implements View.OnClickListener {

	private final RecordingFragment fragment;

	CancelEditClickListener(RecordingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.setSelectionMode(false);
	}
}
