/*
 * View updates the presenter pushes back: the volume with its mute state, and the transport button
 * state.
 */
package com.dorvovex.tv.remote2;

public interface RemoteUiCallback {
    void setVolumeState(int volume, boolean muted);

    void setButtonsEnabled(boolean enabled);

}
