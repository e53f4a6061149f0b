/*
 * Dialog button handler that starts a retry with the option given at creation, then sets the
 * player's fullscreen state to false. It behaves the same as SelectedOptionListener.
 */
package com.dorvovex.tv.playback.controls;

import android.content.DialogInterface;

class ChosenOptionListener implements DialogInterface.OnClickListener {
    final RetryController dialogHost;
    final String option;

    ChosenOptionListener(RetryController dialogHost, String option) {
        this.dialogHost = dialogHost;
        this.option = option;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogHost.startRetry(option);
        dialogHost.player.setFullscreenState(false);
    }
}
