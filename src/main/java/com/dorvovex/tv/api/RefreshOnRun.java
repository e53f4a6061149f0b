/*
 * When run, invalidates the manager's localRecordings and then calls reloadRecordings;
 * remoteRecordings is left untouched.
 */
package com.dorvovex.tv.api;

import c.a.d.a_2;

class RefreshOnRun implements a_2 {
    final RecordingManager repository;

    RefreshOnRun(RecordingManager recordingManager) {
        this.repository = recordingManager;
    }

    @Override
    public void run() throws Exception {
        this.repository.localRecordings.invalidate();
        this.repository.reloadRecordings();
    }
}
