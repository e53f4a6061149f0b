package com.dorvovex.tv.widget.recordingButton;

import com.dorvovex.tv.app.SnackbarHelper;
import com.dorvovex.tv.util.LoggingObserver;
import com.dorvovex.tv2.R;

class CancelRecordingObserver extends LoggingObserver<Object> {

    final CancelRecordingClickListener owner;

    CancelRecordingObserver(CancelRecordingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        owner.host.Ua();
        owner.host.actions.onPlay(owner.host.broadcast.getId());
        // The sheet closes and the change is reported even when the host has no context. Only the
        // snackbar needs one.
        if (owner.host.getContext() == null)
            return;
        SnackbarHelper.showSuccess(owner.host.getContext(), owner.host.getContext().getString(R.string.program_recording_cancelled));
    }
}
