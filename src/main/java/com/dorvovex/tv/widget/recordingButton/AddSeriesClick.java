/*
 * Click listener on the series row when a series can be recorded. After canRecord passes, it
 * reports the action and asks the recording manager to schedule the whole series by series id.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.view.View;

import com.dorvovex.tv.tracking.playback.LearningActionsReporter;
import com.dorvovex.tv.tracking2.TrackedClickListener;
import com.dorvovex.tv.core.ServiceLocator;

class AddSeriesClick extends TrackedClickListener {
    final RecordingBottomSheet host;

    AddSeriesClick(RecordingBottomSheet host, String parent, String action) {
        super(parent, action);
        this.host = host;
    }

    @Override
    public void onTrackedClick(View view) {
        // canRecord handles its own failure by closing the sheet and showing a dialog, so this
        // branch needs no else.
        if (host.canRecord()) {
            LearningActionsReporter.reportScheduleSeries(host.broadcast.getId(), host.getContext());
            // True is the same flag the season listener passes when adding; AddSeriesCallback
            // receives this listener to reach the host sheet.
            ServiceLocator.recordingManager.scheduleRecordingSeries(host.broadcast.getSeriesId(), true).b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new AddSeriesCallback(this));
        }
    }
}
