/*
 * The four states a PlayerBase reports through getState.
 */
package com.dorvovex.tv.playback;

public enum  PlaybackState{
    PLAYING,PAUSED,STOPPED,LOADING
}
