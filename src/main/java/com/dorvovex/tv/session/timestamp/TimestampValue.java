/*
 * Holds one timestamp as a long, which is zero until setTimestamp is called.
 */
package com.dorvovex.tv.session.timestamp;

public class TimestampValue {
    private long timestamp;

    public long getTimestamp () {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
