/*
 * Holds a content id and the time it was recorded, in the units DateUtils.currentTimeMillis
 * returns.
 */
package com.dorvovex.tv.feature.download.service;

public class RecentDownload {
    private String id;
    private long time;

    public RecentDownload(String id, long time) {
        this.id = id;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public long getTime() {
        return time;
    }
}
