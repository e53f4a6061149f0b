package com.dorvovex.tv.endofstream;

/**
 * Holds the offset between the requested time-shift window start and the oldest available position.
 */
public class ServerTimeOffset {
    // instance
    private static ServerTimeOffset instance;

    // offset (0 if absent)
    private long offset;

    /**
     * Created lazily on first access; all callers share this one instance.
     */
    public static ServerTimeOffset getInstance() {
        if (instance == null) {
            instance = new ServerTimeOffset();
        }

        return instance;
    }

    /**
     * Adds the offset to the given time.
     */
    public long applyOffset(long time) {
        // Only a positive offset changes the time.
        if (offset > 0) {
            return time + offset;
        }

        return time;
    }

    /**
     * Subtracts the offset from the given time, never going below 0.
     */
    public long removeOffset(long time) {
        // E.g. offset 45 minutes and time 30 minutes gives 0.
        if (offset > 0) {
            long normalized = time - offset;

            return normalized >= 0 ? normalized : 0;
        }

        return time;
    }

    /**
     * Reset offset.
     */
    public void reset() {
        offset = 0;
    }

    /**
     * Sets offset; negative values are stored as 0.
     */
    public void setOffset(long offset) {
        this.offset = offset;

        // Keeps the invariant that offset is never negative.
        if (this.offset < 0) {
            this.offset = 0;
        }
    }
}
