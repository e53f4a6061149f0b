/*
 * Host that the player controls can close, show or hide controls on, and take a Context from.
 */
package com.dorvovex.tv.playback.controls;

import android.content.Context;

public interface PlayerHost {
    void close();
    void setControlsVisible(boolean visible);

    Context getContext();
}
