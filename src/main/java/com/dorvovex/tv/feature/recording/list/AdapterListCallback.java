/*
 * Reacts to changes reported by the recording list adapter by updating the shared views of the
 * RecordingSeriesFragment it holds. onRefresh copies the number of marked items into the selection
 * counter and enables or disables the archive and delete buttons. onItemAction shows or hides the
 * edit controls by the selected count, runs the fragment's onDone, and refreshes the cover, play
 * button and TV buttons for the reported item.
 */
package com.dorvovex.tv.feature.recording.list;

import android.view.View;

import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv2.R;

class AdapterListCallback implements RecordingListAdapter.ListCallback {

    final RecordingSeriesFragment fragment;

    AdapterListCallback(RecordingSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        int markedCount = fragment.adapter.countMarked();
        fragment.views.getSelectionCountText().setText(String.valueOf(markedCount));
        // The content description is built from the text set just above, so setText must come
        // first; for 3 marked items it reads "3" followed by the localized suffix.
        fragment.views.getSelectionCountText().setContentDescription(
                fragment.views.getSelectionCountText().getText().toString() + " "
                        + fragment.mainActivity.getResources().getString(R.string.acc_num_of_selected_items));

        // Archive and delete are usable only with at least one marked item; a count of zero
        // disables both.
        boolean active = markedCount > 0;

        if (active) {
            fragment.views.getArchiveButton().setEnabled(true);
        } else {
            fragment.views.getArchiveButton().setEnabled(false);
        }
        fragment.views.getDeleteButton().setEnabled(active);
    }

    @Override
    public void onItemAction(RecordingListItem recordingListItem) {
        // Edit button is only shown while there are items to select
        fragment.views.getEditButton().setVisibility(
                fragment.adapter.countSelected() > 0 ? View.VISIBLE : View.GONE);

        if (fragment.views.getEditImage() != null) {
            fragment.views.getEditImage().setVisibility(
                    fragment.adapter.countSelected() > 0 ? View.VISIBLE : View.GONE);
        }

        fragment.onDone();

        // Cover and play button are refreshed only for items with a broadcast id, while
        // updateTvButtons runs for every item.
        if (recordingListItem.getBroadcastId() != null) {
            fragment.updateCover(recordingListItem);
            fragment.updatePlayButton(recordingListItem);
        }
        fragment.updateTvButtons();
    }
}
