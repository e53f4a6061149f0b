/*
 * Action that, when run, passes the recordingId fixed at construction to
 * playbackService.storeSessionId.
 */
package com.dorvovex.tv.api;

import io.reactivex.functions.Action;

class ForgetRecordingAction implements Action {
    final PlaybackService playbackService;
    final String recordingId;

    ForgetRecordingAction(PlaybackService playbackService, String recordingId) {
        this.playbackService = playbackService;
        this.recordingId = recordingId;
    }

    @Override
    public void run() throws Exception {
        playbackService.storeSessionId(recordingId);
    }
}
