/*
 * Completion callback given to RemoteManager.powerOn by dispatchCommand when the box is in
 * standby; it then runs executeCommand at once, without checking the power state again. The fields
 * hold, in order, the kind, content id, millisecond offset and domain type.
 */
package com.dorvovex.tv.playon;

import com.dorvovex.tv.remote3.Callback;

/**
 * Executes the command once the box has been powered on.
 */
class StandbyCommandRunnable implements Callback {

    final RecordingController controller;
    final int requestCode;
    final String deviceId;
    final long startTime;
    final int duration;

    StandbyCommandRunnable(RecordingController controller, int requestCode, String deviceId,
                           long startTime, int duration) {
        this.controller = controller;
        this.requestCode = requestCode;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override
    public void onComplete() {
        controller.executeCommand(requestCode, deviceId, startTime, duration);
    }
}
