/*
 * Pairs a sender string with a DeviceProperties object read from the Sender and Properties keys.
 * setProperties replaces the properties object whole.
 */
package com.dorvovex.tv.notifications.model;

import b.d.c.a.a_2;
import b.d.c.a.c_2;

public class Notification2 {

    @a_2
    @c_2("Sender")
    private String sender;

    @a_2
    @c_2("Properties")
    private DeviceProperties properties;

    public DeviceProperties getProperties() {
        return properties;
    }

    public void setProperties(DeviceProperties properties) {
        this.properties = properties;
    }

    public String getSender() {
        return sender;
    }
}
