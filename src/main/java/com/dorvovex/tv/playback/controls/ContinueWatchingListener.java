/*
 * Handles the continue choice on the inactivity dialog. It clears the timed-out flag, resumes
 * playback when it is not running, cancels the automatic exit and restarts the inactivity
 * countdown.
 */
package com.dorvovex.tv.playback.controls;

import android.content.DialogInterface;

class ContinueWatchingListener implements DialogInterface.OnClickListener {

    final InactivityHandler inactivityHandler;

    ContinueWatchingListener(InactivityHandler inactivityHandler) {
        this.inactivityHandler = inactivityHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        inactivityHandler.timedOut =false;

        // resume playback if it is not running
        if(!inactivityHandler.player.getPlayer().isPlaying()) {
            inactivityHandler.player.pausePlayback();
        }

        // cancel the pending auto-dismiss
        inactivityHandler.removeMessages(0);
        inactivityHandler.resetTimer();
    }
}
