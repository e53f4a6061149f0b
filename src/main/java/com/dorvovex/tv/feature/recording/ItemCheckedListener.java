/*
 * Mirrors a row checkbox onto its Recording. The new checked state is written to the recording
 * before onSelectionChanged is called, so anything reading isSelected from inside that callback
 * already sees the change.
 */
package com.dorvovex.tv.feature.recording;

import android.widget.CompoundButton;

class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final RecordingViewHolder holder;
    final Recording recording;
    final RecordingAdapter.RecordingActionListener listener;

    ItemCheckedListener(RecordingViewHolder holder, Recording recording, RecordingAdapter.RecordingActionListener listener) {
        this.holder = holder;
        this.recording = recording;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        recording.setSelected(isChecked);
        listener.onSelectionChanged();
    }
}
