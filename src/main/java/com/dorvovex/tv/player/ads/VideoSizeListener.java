/*
 * Forwards video size changes from the player to a PlayerEventListener, correcting the width for
 * the pixel aspect ratio, and calls player.b(2) after each change.
 */
package com.dorvovex.tv.player.ads;

import b.d.b.a.J;
import b.d.b.a.n.r;
import b.d.b.a.n.s;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.playback.controls.PlayerEventListener;

class VideoSizeListener implements s {

    private static final String LOG_TAG = VideoSizeListener.class.getName();

    private final J player;
    private final PlayerEventListener playlist;

    VideoSizeListener(J player, PlayerEventListener playlist) {
        this.player = player;
        this.playlist = playlist;
    }

    @Override
    public void a(int width, int height) {
        // The two-argument form is handed to the static r.a helper together with this listener,
        // and does not notify playlist itself.
        r.a(this, width, height);
    }

    @Override
    public void a(int width,
                  int height,
                  int unappliedRotationDegrees,
                  float pixelWidthHeightRatio) {
        Logger.log(LOG_TAG, "onVideoSizeChanged(w: " + width + ", h: " + height + ", ratio: " + pixelWidthHeightRatio + ")");
        // The width is multiplied by the pixel ratio and truncated to int, so 1280 × 1.5 gives
        // 1920 and 1000 × 0.5555 gives 555; the height passes through unchanged.
        playlist.onVideoSizeChanged((int) (width * pixelWidthHeightRatio), height);
        // scale the video to fit with cropping
        player.b(2);
    }

    @Override
    public void b() {
        Logger.log(LOG_TAG, "onRenderedFirstFrame()");
    }
}
