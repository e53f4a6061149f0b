/*
 * When run, invalidates the RecordingManager's localRecordings and then its remoteRecordings.
 */
package com.dorvovex.tv.api;

import c.a.d.a_2;

class ClearCachesAction implements a_2 {
    final RecordingManager repository;

    ClearCachesAction(RecordingManager recordingManager) {
        this.repository = recordingManager;
    }

    @Override
    public void run() throws Exception {
        this.repository.localRecordings.invalidate();
        this.repository.remoteRecordings.invalidate();
    }
}
