/*
 * Guide day range worked out once from a requested time through DateUtils: start is the slot start
 * of that time, the anchor is the prime time for that start, the end is the next day's start after
 * the anchor, and live tells whether the anchor lies in today's broadcast day.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.content.Context;

import com.dorvovex.tv.app.DateUtils;

public class TimeWindow {

    private final long startTime;
    private final boolean live;
    private final long endTime;
    private final long anchorTime;
    private long requestedTime;

    public TimeWindow(Context context, long requestedTime) {

        this.startTime = DateUtils.getSlotStart(requestedTime);
        this.anchorTime = DateUtils.getPrimeTime(context, startTime);
        this.endTime = DateUtils.getNextDayStart(anchorTime);
        this.live = DateUtils.isTodaysBroadcastDay(anchorTime);
        this.requestedTime = requestedTime;
    }

    /**
     * Days between this window's start and the slot start of now, as DateUtils.daysBetween counts
     * them.
     */
    public int timeOffset() {
        return DateUtils.daysBetween(getStartTime(),
                DateUtils.getSlotStart(DateUtils.currentTimeMillis()));
    }

    /**
     * Compares the calendar day with the anchor time, not with the start-to-end range.
     */
    public boolean containsTime(long time) {
        return DateUtils.isSameDayMillis(getAnchorTime(), time);
    }

    public long getRequestedTime() {
        return requestedTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getAnchorTime() {
        return anchorTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isLive() {
        return live;
    }
}
