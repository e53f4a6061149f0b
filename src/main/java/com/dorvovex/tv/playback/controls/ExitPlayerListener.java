/*
 * Exit button of the inactivity dialog: calls exitPlayer, which clears the timeout, cancels both
 * timers and closes the player.
 */
package com.dorvovex.tv.playback.controls;

import android.content.DialogInterface;

class ExitPlayerListener implements DialogInterface.OnClickListener {
    final InactivityHandler inactivityHandler;

    ExitPlayerListener(InactivityHandler inactivityHandler) {
        this.inactivityHandler = inactivityHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        inactivityHandler.exitPlayer();
    }
}
