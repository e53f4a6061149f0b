/*
 * Receives the answer from the dialog shown by RecordingController.checkFeatureAccess. Yes resumes
 * at startTime, the millisecond offset already computed from the bookmark; no first reports the
 * bookmark's domain and items through statsReporter when a bookmark is present, then starts at 0.
 * Both answers end in sendCommandViaHub, so box selection follows either way.
 */
package com.dorvovex.tv.playon;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.feature.base.ContinueWatchingDialog;
import com.dorvovex.tv.home.Broadcast;

class RecordingConfirmCallback implements ContinueWatchingDialog.ContinueWatchingCallback {

    final RecordingController controller;
    final Broadcast recording;
    final long startTime;
    final BookmarkEntry feedback;

    RecordingConfirmCallback(RecordingController controller, Broadcast recording,
                             long startTime, BookmarkEntry feedback) {
        this.controller = controller;
        this.recording = recording;
        this.startTime = startTime;
        this.feedback = feedback;
    }

    @Override
    public void onResult(boolean user) {
        if (user) {
            controller.sendCommandViaHub(recording.getKind(), recording.getId(), startTime, recording.getDomainType());
        } else {
            if (feedback != null) {
                ServiceLocator.statsReporter.sendEvents(feedback.getDomain(), new String[]{feedback.getItems()});
            }
            controller.sendCommandViaHub(recording.getKind(), recording.getId(), 0, recording.getDomainType());
        }
    }
}
