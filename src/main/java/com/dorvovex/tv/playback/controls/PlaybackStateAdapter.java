/*
 * Adapts a PlayerBase to ProgressUpdater.Listener by reading its getDuration and getPosition.
 * isPlaying is always true and the minimum value is always 0, so ProgressUpdater.tick given this
 * listener always passes true to onPlayingChanged.
 */
package com.dorvovex.tv.playback.controls;

public class PlaybackStateAdapter implements ProgressUpdater.Listener {
    private final PlayerBase player;

    public PlaybackStateAdapter(PlayerBase player) {
        this.player = player;
    }

    @Override
    public long getPosition() {
        return this.player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return true;
    }

    @Override
    public long getDuration() {
        return this.player.getPosition();
    }

    @Override
    public long getMinValue() {
        return 0;
    }

    @Override
    public long getBufferedPosition() {
        return this.player.getDuration();
    }
}
