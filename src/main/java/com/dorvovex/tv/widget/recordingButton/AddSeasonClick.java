/*
 * Click listener on the season row when a season can be recorded. It checks canRecord on the host
 * sheet, reports the action, then asks the recording manager to schedule the broadcast's season.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.view.View;

import com.dorvovex.tv.tracking.playback.LearningActionsReporter;
import com.dorvovex.tv.tracking2.TrackedClickListener;
import com.dorvovex.tv.core.ServiceLocator;

class AddSeasonClick extends TrackedClickListener {
    final RecordingBottomSheet host;

    AddSeasonClick(RecordingBottomSheet host, String parent, String action) {
        super(parent, action);
        this.host = host;
    }

    @Override
    public void onTrackedClick(View view) {
        // canRecord may close the sheet and open a dialog itself; when it returns false, nothing
        // is reported or scheduled.
        if (host.canRecord()) {
            LearningActionsReporter.reportScheduleSeason(host.broadcast.getId(), host.getContext());
            // The season number goes as a string, with the series id and true; AddSeasonCallback
            // gets this listener to reach the host once the request completes.
            ServiceLocator.recordingManager.scheduleRecording(String.valueOf(host.broadcast.getSeasonNumber()), host.broadcast.getSeriesId(), true)
                .b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new AddSeasonCallback(this));
        }
    }
}
