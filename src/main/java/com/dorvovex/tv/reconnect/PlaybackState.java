/*
 * Singleton holder of a playback position and an active flag, with plain setters and getters and
 * no checks. Values start at 0 and false and keep whatever was last set.
 */
package com.dorvovex.tv.reconnect;

public class PlaybackState {
    private static PlaybackState instance;

    private long position;
    private boolean active;

    public static PlaybackState getInstance() {
        if(instance == null) {
            instance = new PlaybackState();
        }

        return instance;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getPosition() {
        return this.position;
    }

    public boolean isActive() {
        return this.active;
    }
}
