/*
 * Holds the string fields of one device entry as read by DeviceAdapter; each field stays null
 * until its setter runs.
 */
package com.dorvovex.tv.subscription.model;

import java.io.Serializable;

/**
 * Implements Serializable, and all of its fields are Strings.
 */
public class Device implements Serializable{

    /**
     * Set from the JSON key "Identifier".
     */
    private String id;
    private String type;
    private String name;
    private String model;
    /**
     * Stores the "StreamingShape" string unchanged; nothing here interprets it.
     */
    private String streamingShape;
    private String version;
    /**
     * Kept exactly as the "MacAddress" string; no format is checked.
     */
    private String macAddress;

    public String getMacAddress() {
        return macAddress;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getStreamingShape() {
        return streamingShape;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStreamingShape(String streamingShape) {
        this.streamingShape = streamingShape;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getId() {
        return id;
    }
}
