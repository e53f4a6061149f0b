/*
 * Keeps a recording row's selection in step with its checkbox: each check change writes the new
 * state to the row's item and then asks the adapter callbacks for a refresh.
 */
package com.dorvovex.tv.feature.recording.list;

import android.widget.CompoundButton;

import com.dorvovex.tv.feature.recording.RecordingListItem;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final RecordingViewHolder holder;
    final RecordingListItem recording;
    final RecordingListAdapter.AdapterCallbacks callbacks;

    CheckChangeListener(RecordingViewHolder holder, RecordingListItem recording, RecordingListAdapter.AdapterCallbacks callbacks) {
        this.holder = holder;
        this.recording = recording;
        this.callbacks = callbacks;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The item holds the selection, and the adapter's marked count and marked list read it
        // from there.
        recording.setSelected(isChecked);
        callbacks.onRequestRefresh();
    }
}
