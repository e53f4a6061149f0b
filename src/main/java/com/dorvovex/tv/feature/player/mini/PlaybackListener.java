/*
 * Forwards StreamHandler events to the fragment: a reset triggers the controller's retry, a ready
 * stream starts playback, and URL-only updates are ignored.
 */
package com.dorvovex.tv.feature.player.mini;

import com.dorvovex.tv.playback.controls.StreamHandler;

class PlaybackListener implements StreamHandler.StreamListener {

    final FragmentMiniPlayer player;

    PlaybackListener(FragmentMiniPlayer player) {
        this.player = player;
    }

    @Override
    public void onStreamReset() {
        player.errorHandler.retryPlayback();
    }

    @Override
    public void onStreamUrl(String s) {

    }

    @Override
    public void onStreamReady(String url, String id, long markIn, int type, boolean lowQuality) {
        player.onStreamReady(url, id, (int) markIn, type, lowQuality);
    }
}
