/*
 * Callbacks through which a player reports playback, buffering, video size and error events.
 */
package com.dorvovex.tv.playback.controls;

public interface PlayerEventListener {
    void onPlayComplete();
    void onVideoSizeChanged(int width, int height);
    void onFailure(int errorCode, Exception e);
    void onBufferingEnd();
    void onBufferingStart();
    void onPlay();
    void onError(int errorCode);
    void onPause();
}
