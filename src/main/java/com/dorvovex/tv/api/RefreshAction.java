/*
 * Action that, when run, clears the playback service's session and then cancels pending work in
 * the shared ReconnectScheduler instance.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.reconnect.ReconnectScheduler;
import io.reactivex.functions.Action;

class RefreshAction implements Action {
    final PlaybackService playbackService;

    RefreshAction(PlaybackService playbackService) {
        this.playbackService = playbackService;
    }

    @Override
    public void run() throws Exception {
        playbackService.clearSession();
        ReconnectScheduler.getInstance().cancelPending();
    }
}
