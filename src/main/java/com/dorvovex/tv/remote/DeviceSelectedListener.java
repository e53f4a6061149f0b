package com.dorvovex.tv.remote;

import com.dorvovex.tv.subscription.model.Device;

/**
 * Reacts to a pick in the box selection dialog by moving the remote to that device.
 */
class DeviceSelectedListener implements DeviceCallback {
    final RemoteConnectClickListener clickListener;

    DeviceSelectedListener(RemoteConnectClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDeviceSelected(Device device) {

        // Any live connection is stopped first, so the old box is released before switching.
        if (clickListener.fragment.remoteController.isConnected()) {
            clickListener.fragment.remoteController.stop();
        }

        // Stored even when null, so a null pick clears the selection without connecting anywhere.
        clickListener.fragment.selectedDevice = device;

        if (device != null) {
            clickListener.fragment.remoteController.onChannelSelected(device);
        }
    }
}
