/*
 * A deferred step that a playback guard hands back, executed through run.
 */
package com.dorvovex.tv.playback.drm;

public interface PlayerAction {
    public void run();
}
