/*
 * Runs 30 seconds after scheduleSeek: it moves the stream start 35000 back from the current
 * position and resets the player.
 */
package com.dorvovex.tv.feature.player.mini;

class SeekRunnable implements Runnable {

    final FragmentMiniPlayer player;

    SeekRunnable(FragmentMiniPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.playbackSession.updateResultTime();
        // Example: position 600000 gives 600000 - 35000 = 565000.
        long offset = player.mediaController.getListener().getPosition() - (30 * 1000L + 5 * 1000L);
        player.playbackSession.setStreamParams(offset, 0, false);
        player.player.reset();
    }
}
