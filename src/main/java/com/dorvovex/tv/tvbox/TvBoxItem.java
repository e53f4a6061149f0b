/*
 * A Device copy that also carries whether the row is marked as selected.
 */
package com.dorvovex.tv.tvbox;

import com.dorvovex.tv.subscription.model.Device;

class TvBoxItem extends Device {
    private boolean isSelected;

    /**
     * Only these seven properties are copied, and isSelected stays false unless the two-argument
     * constructor sets it.
     */
    TvBoxItem(Device device) {
        setId(device.getId());
        setMacAddress(device.getMacAddress());
        setModel(device.getModel());
        setName(device.getName());
        setStreamingShape(device.getStreamingShape());
        setType(device.getType());
        setVersion(device.getVersion());
    }

    TvBoxItem(Device device, boolean isSelected) {
        this(device);
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
