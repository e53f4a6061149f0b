/*
 * Dialog button handler given to the streaming error dialog. It replays the captured source
 * through playSource, which also resets the one-minute retry window.
 */
package com.dorvovex.tv.feature.player.mini;

import android.content.DialogInterface;

class RetryWithStreamListener implements DialogInterface.OnClickListener {
    final MiniPlayerController controller;
    final String source;

    RetryWithStreamListener(MiniPlayerController controller, String source) {

        this.controller = controller;
        this.source = source;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.playSource(source);
    }
}
