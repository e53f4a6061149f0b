/*
 * Enters selection mode and tracks an edit navigation state when the edit button is clicked.
 */
package com.dorvovex.tv.feature.recording;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class EditClickListener implements View.OnClickListener {

	private final RecordingFragment fragment;

	EditClickListener(RecordingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// With an empty list the mode stays unchanged and nothing is tracked.
		if(fragment.adapter.getItemCount() > 0) {
			fragment.setSelectionMode(true);
			NavigationTracker.getInstance().trackState("edit",
					"recordings", null);
		}
	}
}
