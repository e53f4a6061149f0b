/*
 * Binds the host sheet's season action from a loaded RecordingSchedule. If loading fails, it falls
 * back to the schedule the host already holds, so the view is bound either way.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.view.View;

import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.util.LoggingObserver;

class RecordingLoadObserver extends LoggingObserver<RecordingSchedule> {

    final RecordingBottomSheet host;
    final View view;

    RecordingLoadObserver(RecordingBottomSheet host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onNext(RecordingSchedule recording) {
        super.onNext(recording);
        host.bindSeasonAction(view, recording);
    }

    /**
     * The fallback binds host.recording as it is at error time, which may be null if the host
     * never had one.
     */
    @Override
    public void onError(Throwable error) {
        super.onError(error);
        host.bindSeasonAction(view, host.recording);
    }

}
