/*
 * Operations the player controls call to load, seek, release and query playback.
 */
package com.dorvovex.tv.player.controls;

public interface PlaybackController {
    void loadPlayback();

    void sendPosition(int position);

    void dispose();

    boolean isPlaying();
}
