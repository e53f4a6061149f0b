/*
 * Listener for the play-on-TV image set up by RecordingController.bindPlayOnTvButton; the tracking
 * strings go to the base class, and each tracked click hands the stored broadcast to
 * checkRecordingAllowed, which starts the dialog and box-selection flow.
 */
package com.dorvovex.tv.playon;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;
import com.dorvovex.tv.home.Broadcast;

/**
 * OnClickListener for the "Play-on-TV" button
 *
 */
class PlayOnTvClickListener extends TrackedClickListener {

    final RecordingController controller;
    final Broadcast recording;

    PlayOnTvClickListener(RecordingController controller, String track, String pid, Broadcast recording) {
        super(track, pid);
        this.controller = controller;
        this.recording = recording;
    }

    @Override
    public void onTrackedClick(View view) {
        controller.checkRecordingAllowed(recording);
    }
}
