/*
 * Receives the schedule looked up by global series id and binds the series row of the sheet with
 * it. On error it binds with the schedule the sheet was opened with, so the row still gets a label
 * and a listener.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.view.View;

import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.util.LoggingObserver;

class BroadcastRecordingCallback extends LoggingObserver<RecordingSchedule> {
    final RecordingBottomSheet host;
    final View view;

    BroadcastRecordingCallback(RecordingBottomSheet host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onNext(RecordingSchedule s) {
        super.onNext(s);
        // The row is bound each time a schedule arrives, replacing the earlier listener.
        host.bindSeriesAction(view, s);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Falls back to the sheet's own recording schedule, which may differ from the one on the
        // server.
        host.bindSeriesAction(view, host.recording);
    }
}
