/*
 * Describes one reported error as a timestamp, an event type and an error code, all strings, plus
 * an EventProperties object with the details. MobileWebErrorBatch collects these in a list.
 */
package com.dorvovex.tv.diagnostics.model;

import b.d.c.a.c_2;

import java.io.Serializable;

public class ErrorEvent implements Serializable {

    /**
     * None of these fields has an initializer, so each stays null until its setter runs.
     */
    @c_2("Timestamp")
    private String timestamp;
    @c_2("EventType")
    private String eventType;
    @c_2("ErrorCode")
    private String errorCode;
    @c_2("Properties")
    private EventProperties properties;

    public void setProperties(EventProperties properties) {
        this.properties = properties;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
