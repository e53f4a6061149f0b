/*
 * Dialog button handler given to the streaming error dialog. A click pauses and hides the mini
 * player through the shared manager, if it is showing.
 */
package com.dorvovex.tv.feature.player.mini;

import android.content.DialogInterface;

class StopPlayerCancelListener implements DialogInterface.OnClickListener {
    final MiniPlayerController controller;

    StopPlayerCancelListener(MiniPlayerController controller) {

        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MiniPlayerManager.getInstance().hidePlayer();
    }
}
