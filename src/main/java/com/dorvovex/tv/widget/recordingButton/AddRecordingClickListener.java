/*
 * Sends a recording request for the host sheet's broadcast when it is tapped and the host allows
 * recording. The result goes to AddRecordingObserver, which updates the host once the request
 * completes.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.view.View;

import com.dorvovex.tv.tracking.playback.LearningActionsReporter;
import com.dorvovex.tv.tracking2.TrackedClickListener;
import com.dorvovex.tv.core.ServiceLocator;

import io.reactivex.android.schedulers.AndroidSchedulers;

class AddRecordingClickListener extends TrackedClickListener {

    final RecordingBottomSheet host;

    AddRecordingClickListener(RecordingBottomSheet host, String action, String contentDescription) {
        super(action, contentDescription);
        this.host = host;
    }

    @Override
    public void onTrackedClick(View view) {
        // If canRecord is false the tap does nothing, with no report and no request. When it is
        // true, the report is sent before the request, so it goes out even if the request later
        // fails.
        if (host.canRecord()) {
            LearningActionsReporter.reportScheduleRecording(host.broadcast.getId(), host.getContext());
            ServiceLocator.recordingManager.unscheduleRecording(host.broadcast.getId(), true)
                    .b(c.a.i.a_2.b())
                    .a(AndroidSchedulers.mainThread())
                    .a(new AddRecordingObserver(this));
        }
    }

}
