/*
 * A lazily created singleton that adds up wall-clock watch time per channel. Time accrues only
 * while lastTick is non-zero, that is, after markStart. isWatchedLongEnough adds the elapsed span
 * and moves lastTick forward, while markStop adds it and clears lastTick. A clock that goes
 * backwards adds nothing.
 */
package com.dorvovex.tv.player.tracking;

import com.dorvovex.tv.app.DateUtils;

public class WatchTimeCounter {
    private long totalWatched;
    private long lastTick;
    private String channel;
    private boolean counted;

    private static WatchTimeCounter instance = null;

    private WatchTimeCounter() {
    }

    public static WatchTimeCounter getInstance() {
        if (instance == null) {
            instance = new WatchTimeCounter();
        }
        return instance;
    }

    /**
     * Resets when no channel was set yet, or when the id differs ignoring case, so switching
     * channels restarts the count; the same id keeps the count.
     */
    public void setChannel(String broadcastId) {
        if (channel == null) {
            reset();
        }
        if (channel != null && !channel.equalsIgnoreCase(broadcastId)) {
            reset();
        }
        channel = broadcastId;
    }

    public void setCounted(boolean counted) {
        this.counted = counted;
    }

    public boolean isCounted() {
        return counted;
    }

    public boolean isWatchedLongEnough() {
        // Example: markStart at 1000 and a call at 61000 add 60000 and move lastTick to 61000; a
        // call at 121000 then reaches 120000 and returns true.
        long now = DateUtils.currentTimeMillis();
        if (lastTick != 0 && now >= lastTick) {
            totalWatched += now - lastTick;
            lastTick = now;
        }

        // at least 2 minutes watched
        return totalWatched >= 120000L;
    }

    public void reset() {
        // The channel is kept, and with lastTick at 0 no time accrues until markStart is called
        // again.
        totalWatched = 0;
        lastTick = 0;
        counted = false;
    }

    public void markStart() {
        lastTick = DateUtils.currentTimeMillis();
    }

    public void markStop() {
        long now = DateUtils.currentTimeMillis();

        if (lastTick != 0 && now >= lastTick) {
            totalWatched += now - lastTick;
        }

        lastTick = 0;
    }
}
