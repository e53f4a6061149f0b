/*
 * Click listener on the season row when that season is already scheduled. It asks the recording
 * manager to stop recording the season and passes the outcome to CancelSeasonCallback.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;
import com.dorvovex.tv.core.ServiceLocator;

class CancelSeasonClick extends TrackedClickListener {
    final RecordingBottomSheet host;

    CancelSeasonClick(RecordingBottomSheet host, String parent, String action) {
        super(parent, action);
        this.host = host;
    }

    @Override
    public void onTrackedClick(View view) {
        // Unlike adding, canceling skips canRecord and sends false with the season number and
        // series id.
        ServiceLocator.recordingManager.scheduleRecording(String.valueOf(host.broadcast.getSeasonNumber()), host.broadcast.getSeriesId(), false)
            .b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new CancelSeasonCallback(this));
    }
}
