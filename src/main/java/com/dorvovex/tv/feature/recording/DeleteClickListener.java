/*
 * Asks for confirmation before deleting the selected recordings. A lone series selection gets a
 * series dialog showing its event count and title; anything else gets a dialog showing the
 * selection size.
 */
package com.dorvovex.tv.feature.recording;

import android.view.View;

import com.dorvovex.tv.dialog.RecordingDialogs;

class DeleteClickListener implements View.OnClickListener {

	final RecordingFragment fragment;

	DeleteClickListener(RecordingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		boolean isSeries = false;
		// Only a single selection can get the series dialog, so two selected series take the
		// generic path.
		if (fragment.adapter.getSelectedItems().size() == 1) {
			Recording recording = fragment.adapter.getSelectedItems().get(0);
			// types 1 and 2 are series
			if(recording.getType() == 2 || recording.getType() == 1) {
				int count = recording.getEvents().size();
				String t = recording.getTitle();
				isSeries = true;
				RecordingDialogs.deleteSeriesDialog(fragment.mainActivity, count, t, new DeleteConfirmListener(this));
			}
		}

		if(!isSeries) {
			RecordingDialogs.deleteRecordingDialog(fragment.mainActivity,
					fragment.adapter.getSelectedItems().size(),
					new DeleteAllConfirmListener(this));
		}
	}
}
