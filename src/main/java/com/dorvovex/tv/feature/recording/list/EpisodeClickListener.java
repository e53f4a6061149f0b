/*
 * Handles a tap on an episode row: in checkable mode the tap flips the row's checkbox, otherwise
 * it hands the item to the adapter callbacks as an episode action.
 */
package com.dorvovex.tv.feature.recording.list;

import android.view.View;

import com.dorvovex.tv.feature.recording.RecordingListItem;

class EpisodeClickListener implements View.OnClickListener {

    final RecordingViewHolder holder;
    final boolean checkable;
    final RecordingListItem recording;
    final RecordingListAdapter.AdapterCallbacks callbacks;

    EpisodeClickListener(RecordingViewHolder holder, boolean checkable, RecordingListItem recording, RecordingListAdapter.AdapterCallbacks callbacks) {
        this.holder = holder;
        this.checkable = checkable;
        this.recording = recording;
        this.callbacks = callbacks;
    }

    @Override
    public void onClick(View view) {
        if(checkable) {
            // The checkbox is set to the inverse of the item's current selection, so its own
            // change listener sees the new state.
            holder.checkBox.setChecked(!recording.isSelected());
        } else {
            callbacks.onEpisodeAction(recording);
        }
    }
}
