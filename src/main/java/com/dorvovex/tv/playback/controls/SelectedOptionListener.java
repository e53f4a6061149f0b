/*
 * Dialog button handler that retries with the option it was created with, then sets the player's
 * fullscreen state to false, exactly like ChosenOptionListener.
 */
package com.dorvovex.tv.playback.controls;

import android.content.DialogInterface;

class SelectedOptionListener implements DialogInterface.OnClickListener {
    final RetryController dialogHost;

    final String option;

    SelectedOptionListener(RetryController dialogHost, String option) {
        this.dialogHost = dialogHost;
        this.option = option;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogHost.startRetry(option);
        dialogHost.player.setFullscreenState(false);
    }
}
