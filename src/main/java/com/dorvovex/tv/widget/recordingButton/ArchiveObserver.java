/*
 * Handles completion of the request that RecordingButtonLayout.toggleArchive sends for an event
 * that is not yet archived. On completion it runs the base handling, notifies the playback
 * callback with the stored program ID and shows a success snackbar with the archived message.
 */
package com.dorvovex.tv.widget.recordingButton;

import com.dorvovex.tv.util.LoggingObserver;
import com.dorvovex.tv.feature.base.detail.PlaybackCallback;
import com.dorvovex.tv.app.SnackbarHelper;
import com.dorvovex.tv2.R;

class ArchiveObserver extends LoggingObserver<Object> {

    final RecordingButtonLayout layout;
    final PlaybackCallback listener;
    final String programId;

    ArchiveObserver(RecordingButtonLayout layout, PlaybackCallback listener, String programId) {
        this.layout = layout;
        this.listener = listener;
        this.programId = programId;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        listener.onPlay(programId);
        SnackbarHelper.showSuccess(layout.getContext(), layout.getContext().getString(R.string.program_recording_archived));
    }
}
