/*
 * Click handler attached by ShareButton.bindRecording that forwards each click, whatever view it
 * comes from, to the recording listener's onShare.
 */
package com.dorvovex.tv.widget.button;

import android.view.View;

import com.dorvovex.tv.widget.recordingButton.RecordingImageButton.RecordingActionListener;

class RecordingSecondaryClickListener implements View.OnClickListener {
    final ShareButton owner;
    final RecordingActionListener target;

    RecordingSecondaryClickListener(ShareButton owner, RecordingActionListener target) {
        this.owner = owner;
        this.target = target;
    }

    public void onClick(View view) {
        this.target.onShare();
    }
}
