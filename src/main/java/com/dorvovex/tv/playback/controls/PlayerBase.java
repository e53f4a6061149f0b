/*
 * Abstract player that concrete players implement, covering playback control, stream setup,
 * position and duration queries, state reporting and stream statistics. The engine listener passed
 * in is kept for subclasses to report events. BandwidthInfoHandler reads getStats once a second.
 */
package com.dorvovex.tv.playback.controls;

import com.dorvovex.tv.playback.PlaybackState;

public abstract class PlayerBase {

    protected PlayerEventListener engine;

    public PlayerBase (final PlayerEventListener engine) {
        this.engine = engine;
    }

    public abstract void reset ();
    public abstract void stop();
    public abstract void pause();
    public abstract void seekTo(long position);
    public abstract void play();
    public abstract void release();
    public abstract void setStreamUrl(String streamUrl);
    public abstract boolean isPlaying ();
    public abstract void startPlayback(final String url, final String drmLicenseUrl, final long startPosition, int startMode, final boolean heavyStreaming);
    public abstract long getDuration();
    public abstract long getPosition();
    public abstract PlaybackState getState ();
    public abstract boolean isLoaded ();
    public abstract boolean isSeekable();

    public abstract StreamInfo getStats ();
}
