package com.dorvovex.tv.remote;

import com.dorvovex.tv.subscription.model.Device;

/**
 * Receives the box the user picked. showSessionEnded in RemoteFragment passes null.
 */
public interface DeviceCallback {
    void onDeviceSelected(Device device);
}
