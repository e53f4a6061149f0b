/*
 * Holds a device update parsed by DeviceAdapter: whether it is active, its method string, and the
 * listed devices.
 */
package com.dorvovex.tv.device.model;

import java.util.List;

public class DeviceUpdate {

    private String method;
    private boolean active;
    /**
     * Null when the input has no Devices field; otherwise the list DeviceAdapter built.
     */
    private List<DeviceEntry> devices;

    public List<DeviceEntry> getDevices() {
        return devices;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setDevices(List<DeviceEntry> devices) {
        this.devices = devices;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getMethod() {
        return method;
    }

    public boolean isActive() {
        return active;
    }
}
