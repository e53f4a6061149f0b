package com.dorvovex.tv.playon;

import com.dorvovex.tv.subscription.model.Device;
import com.dorvovex.tv.remote.DeviceCallback;

/**
 * Device callback passed to the TV box selection by
 * {@link RecordingController#sendCommandViaHub}; dispatches the command once a box is chosen.
 */
class StandbyCommandCallback implements DeviceCallback {

    final RecordingController controller;
    /**
     * sendCommandViaHub fills these with the kind, the broadcast id, the offset in ms and the
     * domain type, in that order.
     */
    final int requestCode;
    final String deviceId;
    final long startTime;
    final int duration;

    StandbyCommandCallback(RecordingController controller, int requestCode, String deviceId,
                           long startTime, int duration) {
        this.controller = controller;
        this.requestCode = requestCode;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override
    public void onDeviceSelected(Device target) {
        // The chosen device is not passed on; dispatchCommand decides by the last stored power
        // state.
        controller.dispatchCommand(requestCode, deviceId, startTime, duration);
    }
}
