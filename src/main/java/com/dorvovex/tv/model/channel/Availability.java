/*
 * Describes one availability window of a channel service as a raw state code with start, end and
 * duration values. End defaults to Long.MAX_VALUE, so a window whose end is never set stays open.
 * resolveStatus turns the raw code into an AvailabilityState. If the caller passes a timestamp
 * older than a timeout, it reports TIMEOUT first.
 */
package com.dorvovex.tv.model.channel;

import com.dorvovex.tv.util.DateUtils;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Availability implements Serializable {

    private long duration = -1L;
    private long end = Long.MAX_VALUE;
    private long start;
    private int state = 0;

    /**
     * Passes a zero timestamp, which skips the timeout check and maps only the state code.
     */
    public static AvailabilityState resolveStatus(final Availability availability) {
        return resolveStatus(availability, 0, 0);
    }

    public static AvailabilityState resolveStatus(
            final Availability availability,
            final long timestampMillis,
            final long timeoutMillis
    ) {
        if (availability == null) {
            return AvailabilityState.UNKNOWN;
        }
        // A zero timestamp disables the check. Otherwise, with now at 10000, timestamp 4000 and
        // timeout 5000, the elapsed 6000 exceeds the timeout, so TIMEOUT is returned before the
        // state is consulted.
        if (timestampMillis != 0) {
            long timeElapsed = DateUtils.now().getTime() - timestampMillis;

            if (timeElapsed > timeoutMillis) {
                return AvailabilityState.TIMEOUT;
            }
        }
        // Raw codes differ from the enum's own values: code 2 gives SUBSCRIBABLE, whose value is
        // 4. Code 0 or any code above 3 gives UNKNOWN.
        switch (availability.getState()) {
            case 1:
                return AvailabilityState.SUBSCRIBED;
            case 2:
                return AvailabilityState.SUBSCRIBABLE;
            case 3:
                return AvailabilityState.RESTRICTED;
            default:
                return AvailabilityState.UNKNOWN;
        }
    }

    public long getDuration() {
        return duration;
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public int getState() {
        return state;
    }

    public boolean isCurrentlyActive() {
        // State 0 means inactive regardless of time. Otherwise the window includes both start and
        // end, and an end of 0 is also treated as open-ended.
        if (state == 0) {
            return false;
        } else {
            long currentTime = DateUtils.currentTime();
            return start <= currentTime && (end == 0 || currentTime <= end);
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setState(int state) {
        this.state = state;
    }
}
