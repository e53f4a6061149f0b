/*
 * When run, clears both recording loaders held by the manager, local first and remote second.
 */
package com.dorvovex.tv.api;

class SessionResetAction implements c.a.d.a_2 {

    final RecordingManager manager;

    SessionResetAction(RecordingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() throws Exception {
        manager.localRecordings.invalidate();
        manager.remoteRecordings.invalidate();
    }
}
