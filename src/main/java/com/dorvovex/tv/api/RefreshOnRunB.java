/*
 * On run, localRecordings is invalidated first and reloadRecordings is called afterwards;
 * remoteRecordings is not touched.
 */
package com.dorvovex.tv.api;

import c.a.d.a_2;

class RefreshOnRunB implements a_2 {
    final RecordingManager repository;

    RefreshOnRunB(RecordingManager recordingManager) {
        this.repository = recordingManager;
    }

    @Override
    public void run() throws Exception {
        this.repository.localRecordings.invalidate();
        this.repository.reloadRecordings();
    }
}
