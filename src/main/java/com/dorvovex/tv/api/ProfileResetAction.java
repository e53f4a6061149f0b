/*
 * Action that, when run, invalidates the recording manager's local loader and then its remote
 * loader.
 */
package com.dorvovex.tv.api;

class ProfileResetAction implements c.a.d.a_2 {

    final RecordingManager manager;

    ProfileResetAction(RecordingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() throws Exception {
        manager.localRecordings.invalidate();
        manager.remoteRecordings.invalidate();
    }
}
