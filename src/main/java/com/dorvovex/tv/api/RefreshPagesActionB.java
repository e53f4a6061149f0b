/*
 * On run, calls invalidate on the manager's localRecordings and then on its remoteRecordings, in
 * that order.
 */
package com.dorvovex.tv.api;

import c.a.d.a_2;

class RefreshPagesActionB implements a_2 {
    final RecordingManager repository;

    RefreshPagesActionB(RecordingManager recordingManager) {
        this.repository = recordingManager;
    }

    @Override
    public void run() throws Exception {
        this.repository.localRecordings.invalidate();
        this.repository.remoteRecordings.invalidate();
    }
}
