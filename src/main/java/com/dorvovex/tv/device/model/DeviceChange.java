/*
 * Creates DeviceChange values. createAdd sets only Method "Add" and leaves identifier null, while
 * createChange sets Method "Change" with the given device identifier.
 */
package com.dorvovex.tv.device.model;

import b.d.c.a.c_2;

public class DeviceChange {
    @c_2("Method")
    private String method;
    @c_2("Identifier")
    private String identifier;

    public static DeviceChange createAdd() {
        DeviceChange change = new DeviceChange();
        change.method = "Add";
        return change;
    }

    public static DeviceChange createChange(String identifier) {
        DeviceChange change = new DeviceChange();
        change.method = "Change";
        change.identifier = identifier;
        return change;
    }
}
