/*
 * Immutable value that tells timeline observers which part of the grid changed. The two times and
 * the row bounds are stored as given, with no check that start precedes end or that the first row
 * precedes the last.
 */
package com.dorvovex.tv.epg.timeline;

/**
 * A time span and the rows, first to last inclusive, whose broadcasts it covers.
 */
public class BroadcastRange {

    private final long startTime;
    private final long endTime;
    /**
     * Both bounds are inclusive, so firstRow 3 and lastRow 5 cover three rows, and a single row
     * has equal bounds.
     */
    private final int firstRow;
    private final int lastRow;

    public BroadcastRange(long startTime, long endTime, int firstRow, int lastRow) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.firstRow = firstRow;
        this.lastRow = lastRow;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getFirstRow() {
        return firstRow;
    }

    public int getLastRow() {
        return lastRow;
    }
}
