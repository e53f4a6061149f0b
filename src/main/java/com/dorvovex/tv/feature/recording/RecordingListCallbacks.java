/*
 * Handles the adapter's callbacks for the recording list. It builds per-item click listeners,
 * keeps the selection count and the archive and delete buttons in step with the adapter, and
 * routes item clicks to series or detail screens.
 */
package com.dorvovex.tv.feature.recording;

import android.view.View;

import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.playback.drm.RecordingPlayClickListener;
import com.dorvovex.tv.playback.drm.RecordingStartClickListener;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv2.R;

class RecordingListCallbacks implements RecordingAdapter.RecordingActionListener {

	private final RecordingFragment fragment;

	RecordingListCallbacks(RecordingFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Type 4 items get a start listener and the localized manual-recording title, and all others
	 * get a play listener. Both use the first event, so the item needs at least one.
	 */
	@Override
	public View.OnClickListener createClickListener(Recording item) {
		// type 4 is a manual recording
		if (item.getType() != 4) {
			return new RecordingPlayClickListener(fragment.mainActivity,
					item.getEvents().get(0), true);
		} else {
			item.setTitle(fragment.getContext().getString(R.string.manual_recording));
			return new RecordingStartClickListener(fragment.mainActivity,
					item.getEvents().get(0), true);
		}
	}

	@Override
	public void onSelectionChanged() {
		int count = fragment.adapter.getSelectedCount();
		fragment.views.selectionCountText.setText(String.valueOf(count));
		fragment.views.selectionCountText.setContentDescription(fragment.views.selectionCountText.getText() + " " +
				fragment.mainActivity.getResources().getString(R.string.acc_num_of_selected_items));
		// Archive and delete are enabled only while something is selected; a count of 0 disables
		// both.
		boolean enabled = count > 0;
		fragment.views.archiveButton.setEnabled(enabled);
		fragment.views.deleteButton.setEnabled(enabled);
	}

	@Override
	public void onLoadAll() {
		// Placeholders are filled in the adapter before the presenter refreshes the status.
		fragment.adapter.fillPlaceholders();
		NavigationTracker.getInstance().trackState("show-older-recordings",
				"recordings", null);

		fragment.presenter.refreshStatus();
	}

	@Override
	public void onItemClick(Recording item) {
		if (item.getType() != 4) {
			// More than one event opens the series screen; zero or one event opens the detail
			// screen in either branch below.
			if (item.getEvents().size() > 1) {
				fragment.mainActivity.getContentRouter().showRecordingSeries(item);
			} else {
				if (item.getEvents().size() == 1 &&
						item.getEvents().get(0).getAction() == 2 ){
					fragment.mainActivity.getContentRouter().showRecordingDetail(ItemMapper.fromRecordingGroup(item));
				} else {
					fragment.mainActivity.getContentRouter().showRecordingDetail(ItemMapper.fromRecordingGroup(item));
				}
			}
		} else {
			// The title is replaced before mapping, so the detail screen gets the localized
			// manual-recording title.
			item.setTitle(fragment.getContext().getString(R.string.manual_recording));
			fragment.mainActivity.getContentRouter().showRecordingDetail(ItemMapper.fromRecordingGroup(item));
		}
	}

	@Override
	public void onItemLongClick(Recording item) {
		// The pressed item is marked first, so it is already selected when selection mode starts.
		item.setSelected(true);
		fragment.setSelectionMode(true);
	}
}
