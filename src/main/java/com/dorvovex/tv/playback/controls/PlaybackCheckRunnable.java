/*
 * Deferred check that calls reportPlaybackPosition when the player is still not loaded at the time
 * it runs; otherwise nothing happens.
 */
package com.dorvovex.tv.playback.controls;

class PlaybackCheckRunnable implements Runnable {
    final BasePlayerFragment player;

    PlaybackCheckRunnable(BasePlayerFragment player) {
        this.player = player;
    }

    @Override
    public void run() {
        if(!player.player.isLoaded()) {
            player.reportPlaybackPosition();
        }
    }
}
