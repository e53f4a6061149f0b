/*
 * Archives the recordings selected in the fragment's adapter. It tracks one navigation state per
 * selected item, series or episode, then asks the presenter to update the selected recordings.
 */
package com.dorvovex.tv.feature.recording;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class ArchiveClickListener implements View.OnClickListener {

	final RecordingFragment fragment;

	ArchiveClickListener(RecordingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		for(Recording r : fragment.adapter.getSelectedItems()) {
			// types 1 and 2 are series
			if(r.getType() == 1 || r.getType() == 2) {
				NavigationTracker.getInstance().trackState("archive-series",
						"recordings", null);
			} else {
				NavigationTracker.getInstance().trackState("archive-episode",
						"recordings", null);
			}
		}
		// The callback keeps this listener so it can reach the fragment when the update is done.
		fragment.presenter.updateRecordings(fragment.adapter.getSelectedRecordings(),
				new ArchiveCallbackImpl(this));
	}
}
