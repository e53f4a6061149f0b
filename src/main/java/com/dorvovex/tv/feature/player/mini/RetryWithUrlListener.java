/*
 * Retry button handler for the no-connection dialog. It replays the captured source through the
 * controller's playSource, which also restarts the retry timer.
 */
package com.dorvovex.tv.feature.player.mini;

import android.content.DialogInterface;

class RetryWithUrlListener implements DialogInterface.OnClickListener {
    final MiniPlayerController controller;
    final String source;

    RetryWithUrlListener(MiniPlayerController controller, String source) {

        this.controller = controller;
        this.source = source;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.playSource(source);
    }
}
