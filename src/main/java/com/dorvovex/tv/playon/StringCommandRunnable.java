package com.dorvovex.tv.playon;

import com.dorvovex.tv.remote3.Callback;

/**
 * Sends the command for {@code deviceId} once the box has been powered on.
 */
class StringCommandRunnable implements Callback {

    final RecordingController controller;
    /**
     * The channel id passed through routeByStatus.
     */
    final String deviceId;

    StringCommandRunnable(RecordingController controller, String deviceId) {
        this.controller = controller;
        this.deviceId = deviceId;
    }

    @Override
    public void onComplete() {
        // Runs after powerOn, so no second power-state check is made.
        controller.cancelRecording(deviceId);
    }
}
