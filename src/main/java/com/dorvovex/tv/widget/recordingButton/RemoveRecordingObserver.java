/*
 * When a removal request completes, tells the presenter to play the program and shows a success
 * snackbar with the message chosen when the request was made.
 */
package com.dorvovex.tv.widget.recordingButton;

import com.dorvovex.tv.app.SnackbarHelper;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.util.LoggingObserver;
import com.dorvovex.tv.feature.base.detail.PlaybackCallback;

class RemoveRecordingObserver extends LoggingObserver<Object> {

    final RecordingButtonLayout layout;
    final PlaybackCallback presenter;
    final ProgramInfo recording;
    final String message;

    RemoveRecordingObserver(RecordingButtonLayout layout, PlaybackCallback presenter, ProgramInfo recording, String message) {
        this.layout = layout;
        this.presenter = presenter;
        this.recording = recording;
        this.message = message;
    }

    /**
     * onPlay runs before the snackbar. The snackbar uses the layout's context at completion time,
     * not the time of the tap.
     */
    @Override
    public void onComplete() {
        super.onComplete();
        presenter.onPlay(recording.getId());
        SnackbarHelper.showSuccess(layout.getContext(), message);
    }

}
