/*
 * Handler given to the dialog that showStopDialog opens. A click pauses and hides the mini player
 * through the shared manager.
 */
package com.dorvovex.tv.feature.player.mini;

import android.content.DialogInterface;

class StopPlayerRetryListener implements DialogInterface.OnClickListener {
    final MiniPlayerController controller;

    StopPlayerRetryListener(MiniPlayerController controller) {

        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MiniPlayerManager.getInstance().hidePlayer();
    }
}
