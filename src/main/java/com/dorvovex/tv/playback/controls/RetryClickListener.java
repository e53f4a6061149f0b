/*
 * Dialog button handler that closes the retry controller's player, passing true, whichever button
 * was pressed.
 */
package com.dorvovex.tv.playback.controls;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final RetryController retryHandler;

    RetryClickListener(RetryController retryController) {
        this.retryHandler = retryController;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        retryHandler.player.closePlayer(true);
    }
}
