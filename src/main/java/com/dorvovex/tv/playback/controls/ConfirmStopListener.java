/*
 * Dialog button handler that closes the player by calling closePlayer(true), the same action
 * ConfirmPlaybackListener takes.
 */
package com.dorvovex.tv.playback.controls;

import android.content.DialogInterface;

class ConfirmStopListener implements DialogInterface.OnClickListener {
    final RetryController dialogHost;

    ConfirmStopListener(RetryController dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogHost.player.closePlayer(true);
    }
}
