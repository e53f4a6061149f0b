/*
 * Holds one device from a DeviceUpdate, filled by DeviceAdapter through its setters.
 */
package com.dorvovex.tv.device.model;

public class DeviceEntry {

    private String identifier;
    /**
     * This field and lastLogin are longs from DateParser.parseDateTime on the input strings. Only
     * identifier and lastLogin have getters.
     */
    private long createTimestamp;
    private String type;
    private long lastLogin;
    private String name;

    public String getIdentifier() {
        return identifier;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(long lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
