/*
 * Runs on the fragment's scheduled executor every 10 seconds and reports the position only while a
 * player exists and isLoaded() is false.
 */
package com.dorvovex.tv.feature.player.mini;

class ProgressRunnable implements Runnable {

    final FragmentMiniPlayer player;

    ProgressRunnable(FragmentMiniPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (player.player != null && !player.player.isLoaded()) {
            player.reportPlaybackPosition();
        }
    }
}
