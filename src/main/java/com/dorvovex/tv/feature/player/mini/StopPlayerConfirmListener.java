/*
 * Stop handler for the no-connection dialog. A click pauses and hides the mini player through the
 * manager singleton, when the player is showing.
 */
package com.dorvovex.tv.feature.player.mini;

import android.content.DialogInterface;

class StopPlayerConfirmListener implements DialogInterface.OnClickListener {
    final MiniPlayerController controller;

    StopPlayerConfirmListener(MiniPlayerController controller) {

        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MiniPlayerManager.getInstance().hidePlayer();
    }
}
