/*
 * Sends a request to unschedule the host sheet's broadcast, passing false where
 * AddRecordingClickListener passes true. Completion goes to CancelRecordingObserver.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;
import com.dorvovex.tv.core.ServiceLocator;

import io.reactivex.android.schedulers.AndroidSchedulers;

class CancelRecordingClickListener extends TrackedClickListener {

    final RecordingBottomSheet host;

    CancelRecordingClickListener(RecordingBottomSheet host, String action, String contentDescription) {
        super(action, contentDescription);
        this.host = host;
    }

    /**
     * Unlike the add listener, this has no canRecord check and sends no report, so every tap sends
     * a request.
     */
    @Override
    public void onTrackedClick(View v) {
        ServiceLocator.recordingManager.unscheduleRecording(host.broadcast.getId(), false)
                .b(c.a.i.a_2.b())
                .a(AndroidSchedulers.mainThread())
                .a(new CancelRecordingObserver(this));
    }
}
