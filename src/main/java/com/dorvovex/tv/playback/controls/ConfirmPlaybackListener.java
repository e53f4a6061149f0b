/*
 * Dialog button handler that closes the player through closePlayer(true); ConfirmStopListener does
 * exactly the same.
 */
package com.dorvovex.tv.playback.controls;

import android.content.DialogInterface;

class ConfirmPlaybackListener implements DialogInterface.OnClickListener {
    final RetryController dialogHost;

    ConfirmPlaybackListener(RetryController dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogHost.player.closePlayer(true);
    }
}
