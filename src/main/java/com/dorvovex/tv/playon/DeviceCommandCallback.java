package com.dorvovex.tv.playon;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.subscription.model.Device;
import com.dorvovex.tv.remote.DeviceCallback;

/**
 * Once a TV box is chosen, sends the command for {@code deviceId} depending on the box's power state.
 */
class DeviceCommandCallback implements DeviceCallback {

    final RecordingController controller;
    /**
     * Holds the broadcast's channel id as a string.
     */
    final String deviceId;

    DeviceCommandCallback(RecordingController controller, String deviceId) {
        this.controller = controller;
        this.deviceId = deviceId;
    }

    @Override
    public void onDeviceSelected(Device device) {
        // Power state comes from the last stored notification; routeByStatus sends nothing when
        // none is stored.
        controller.routeByStatus(ServiceLocator.playbackService.getSession(), deviceId);
    }
}
