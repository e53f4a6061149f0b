/*
 * Click handler attached by DownloadButton.bindRecording that forwards each click, whatever view
 * it comes from, to the recording listener's onDownload.
 */
package com.dorvovex.tv.widget.button;

import android.view.View;

import com.dorvovex.tv.widget.recordingButton.RecordingImageButton.RecordingActionListener;

class RecordingPrimaryClickListener implements View.OnClickListener {
    final DownloadButton owner;
    final RecordingActionListener target;

    RecordingPrimaryClickListener(DownloadButton owner, RecordingActionListener target) {
        this.owner = owner;
        this.target = target;
    }

    public void onClick(View view) {
        this.target.onDownload();
    }
}
