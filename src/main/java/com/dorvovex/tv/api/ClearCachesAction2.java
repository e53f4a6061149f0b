/*
 * Action that, when run, drops the local recording list's timestamp and invalidates the remote
 * storage loader, the same two steps as clearCaches.
 */
package com.dorvovex.tv.api;

import io.reactivex.functions.Action;

class ClearCachesAction2 implements Action {
    final RecordingManager recordingManager;

    ClearCachesAction2(RecordingManager recordingManager) {
        this.recordingManager = recordingManager;
    }

    @Override
    public void run() throws Exception {
        recordingManager.localRecordings.removeTimestamp();
        recordingManager.remoteRecordings.invalidate();
    }
}
