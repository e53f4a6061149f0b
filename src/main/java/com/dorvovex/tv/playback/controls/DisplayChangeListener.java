/*
 * Reacts to any newly added display by forcing the controls visible, closing the player and
 * showing the mirroring-not-allowed dialog; display removals and changes are ignored.
 */
package com.dorvovex.tv.playback.controls;

import android.hardware.display.DisplayManager;

import com.dorvovex.tv.dialog.PlaybackDialogs;

public class DisplayChangeListener implements DisplayManager.DisplayListener {

    private PlayerHost dialog;

    public DisplayChangeListener(PlayerHost dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDisplayAdded(int displayId) {
        dialog.setControlsVisible(true);
        dialog.close();
        PlaybackDialogs.mirroringNotAllowed(dialog.getContext());
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
    }
}
