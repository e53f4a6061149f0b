/*
 * Click listener on the series row when the series is already scheduled. It asks the recording
 * manager to stop the series by series id, without the canRecord check.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;
import com.dorvovex.tv.core.ServiceLocator;

class CancelSeriesClick extends TrackedClickListener {
    final RecordingBottomSheet host;

    CancelSeriesClick(RecordingBottomSheet host, String parent, String action) {
        super(parent, action);
        this.host = host;
    }

    @Override
    public void onTrackedClick(View view) {
        // False is passed where adding a series passes true; CancelSeriesCallback gets this
        // listener to reach the host.
        ServiceLocator.recordingManager.scheduleRecordingSeries(host.broadcast.getSeriesId(), false).b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new CancelSeriesCallback(this));
    }
}
