/*
 * Handles a long press the same way ItemClickListener handles a tap. In selection mode it flips
 * the row's checkbox against the recording's selected flag; otherwise it passes the recording to
 * onItemLongClick. It always returns true, so the press counts as consumed.
 */
package com.dorvovex.tv.feature.recording;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {

    final RecordingViewHolder holder;
    final boolean selectable;
    final Recording recording;
    final RecordingAdapter.RecordingActionListener listener;

    ItemLongClickListener(RecordingViewHolder holder, boolean selectable, Recording recording, RecordingAdapter.RecordingActionListener listener) {
        this.holder = holder;
        this.selectable = selectable;
        this.recording = recording;
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        if (selectable) {
            holder.selectCheckBox.setChecked(!recording.isSelected());
        } else {
            listener.onItemLongClick(recording);
        }
        return true;
    }
}
