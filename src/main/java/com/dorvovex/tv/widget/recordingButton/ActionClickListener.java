/*
 * Turns a tap on a RecordingImageButton into one call on its RecordingActionListener, picked by
 * the action id fixed at construction. RecordingImageButton.updateState creates a new instance on
 * each state change, so the id always matches the icon being shown.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final RecordingImageButton button;
    final int action;
    final RecordingImageButton.RecordingActionListener listener;

    ActionClickListener(RecordingImageButton button, int action, RecordingImageButton.RecordingActionListener listener) {
        this.button = button;
        this.action = action;
        this.listener = listener;
    }

    @Override
    public void onClick(View ignored) {
        // Ids 4 and 7 both reach onArchive, so the listener cannot tell them apart. Id 6 and any
        // other unlisted id fall through and the tap does nothing.
        switch (action) {
            case 1: // record
                listener.onStartRecording();
                break;
            case 2: // stop recording
                listener.onStopRecording();
                break;
            case 4: // archive
            case 7: // unarchive
                listener.onArchive();
                break;
            case 5: // delete
                listener.onDelete();
                break;
            case 8: // share
                listener.onShare();
                break;
            case 3: // download
                listener.onDownload();
                break;
        }
    }

}
