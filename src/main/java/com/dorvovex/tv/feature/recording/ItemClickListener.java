/*
 * Handles a tap on a recording row. In selection mode the tap sets the row's checkbox to the
 * opposite of the recording's selected flag instead of acting on the recording. Otherwise the
 * recording is passed to onItemClick.
 */
package com.dorvovex.tv.feature.recording;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final RecordingViewHolder holder;
    final boolean selectable;
    final Recording recording;
    final RecordingAdapter.RecordingActionListener listener;

    ItemClickListener(RecordingViewHolder holder, boolean selectable, Recording recording, RecordingAdapter.RecordingActionListener listener) {
        this.holder = holder;
        this.selectable = selectable;
        this.recording = recording;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (selectable) {
            holder.selectCheckBox.setChecked(!recording.isSelected());
        } else {
            listener.onItemClick(recording);
        }
    }
}
