/*
 * Records an error's code, type, timestamp and counter and exposes them through getters. Unlike
 * the other model classes here, its fields carry no c_2 annotations.
 */
package com.dorvovex.tv.diagnostics.model;

import java.io.Serializable;

public class ErrorStatus implements Serializable{

    private String code;
    /**
     * This class never assigns counter, so within this code it keeps the int default of 0.
     */
    private int counter;
    private long timestamp;
    private String type;

    public String getCode() {
        return code;
    }

    public int getCounter() {
        return counter;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }
}
