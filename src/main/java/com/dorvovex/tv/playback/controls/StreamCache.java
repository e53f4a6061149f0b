/*
 * Process-wide cache of the last stream's url, type, live flag, label and position, created lazily
 * by getInstance. update compares the new stream with the cached one and clears the label,
 * position and live flag when it differs. It then stores the new values and hands the cached label
 * and position to a StreamHandler.
 */
package com.dorvovex.tv.playback.controls;

public class StreamCache {
    private static StreamCache instance;
    private String label;
    private long position;
    private boolean live;

    private String url;
    private int type;
    private StreamCache() { }

    public static StreamCache getInstance() {
        if (instance == null) {
            instance = new StreamCache();
        }

        return instance;
    }

    /**
     * Leaves url and type alone; update overwrites them right after.
     */
    private void reset() {
        label = null;
        position = 0;
        live = false;
    }

    public String getUrl() {
        return this.url;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    void setLabel(String label) {
        this.label = label;
    }

    /**
     * Treats the stream as not live.
     */
    public void update(String url, int type, StreamHandler streamHandler) {
        this.update(url, type, streamHandler, false);
    }

    /**
     * Resets when the type changes, when no url was cached, when the url differs ignoring case,
     * or, for type 5, when the live flag changes. So "A" followed by "a" with the same type keeps
     * the label and position. A null new url with a non-null cached one resets, because
     * equalsIgnoreCase(null) is false.
     */
    void update(String url, int type, StreamHandler streamHandler, boolean live) {
        if (type == this.type) {
            if (this.url == null) {
                this.reset();
            }

            if (this.url != null && !this.url.equalsIgnoreCase(url)) {
                this.reset();
            }

            if (type == 5 && live != this.live) {
                this.reset();
            }
        } else {
            this.reset();
        }

        this.type = type;
        this.url = url;
        this.live = live;
        // The label goes to setStreamUrl and the position to setLastUpdateMillis; with a null
        // handler only the cache is updated.
        if (streamHandler != null) {
            streamHandler.setStreamUrl(this.label);
            streamHandler.setLastUpdateMillis(this.position);
        }
    }

    public boolean isLive() {
        return this.live;
    }
}
