package com.dorvovex.tv.widget.recordingButton;

import com.dorvovex.tv.app.SnackbarHelper;
import com.dorvovex.tv.util.LoggingObserver;
import com.dorvovex.tv2.R;

class AddRecordingObserver extends LoggingObserver<Object> {

    final AddRecordingClickListener owner;

    AddRecordingObserver(AddRecordingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        owner.host.Ua();
        owner.host.actions.onPlay(owner.host.broadcast.getId());
        // Dismissal and change notification run first, so they happen even when the host has lost
        // its context. Only the snackbar is skipped.
        if (owner.host.getContext() == null)
            return;
        SnackbarHelper.showSuccess(owner.host.getContext(), owner.host.getContext().getString(R.string.program_recording_added));
    }

}
