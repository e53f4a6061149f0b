/*
 * Holds one TrackingEvent under Properties and a timestamp string under Timestamp, and
 * TrackingRepositoryImpl.track sets both on each call.
 */
package com.dorvovex.tv.tracking.model;

import b.d.c.a.c_2;

public class TrackingPayload {

    @c_2("Properties")
    private TrackingEvent properties;

    @c_2("Timestamp")
    private String timestamp;

    public void setProperties(TrackingEvent properties) {
        this.properties = properties;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
