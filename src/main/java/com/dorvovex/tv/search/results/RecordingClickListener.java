/*
 * Forwards a row click to the owning holder's actionListener, along with the recording captured at
 * bind time. The listener field is read at click time, not when this object is built.
 */
package com.dorvovex.tv.search.results;

import android.view.View;

import com.dorvovex.tv.feature.recording.Recording;

class RecordingClickListener implements View.OnClickListener {
    final RecordingViewHolder owner;
    final Recording recording;

    RecordingClickListener(RecordingViewHolder owner, Recording recording) {
        this.owner = owner;
        this.recording = recording;
    }

    @Override
    public void onClick(final View v) {
        owner.actionListener.onRecordingClick(recording);
    }
}
