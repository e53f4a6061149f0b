/*
 * Turns player events into mini player UI changes and fragment calls. Buffering moves the
 * play/pause button through its loading states and disables the maximize button until buffering
 * ends. Play and pause swap the button state and start or stop status and watch-time reporting.
 * Completion asks the source to close, and failures are retried or fall back to low quality.
 */
package com.dorvovex.tv.feature.player.mini;

import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.feature.player.mini.widget.MiniPlayPauseButton;
import com.dorvovex.tv.playback.controls.PlayerEventListener;

/**
 * Handles all events coming from the player.
 */
public class MiniPlayerCallback implements PlayerEventListener {

    private static final String TAG = "com.dorvovex.tv.feature.player.mini.a";

    private final MiniPlayerViewHolder viewHolder;
    private final MiniPlayerController errorHandler;
    private final FragmentMiniPlayer player;

    public MiniPlayerCallback(FragmentMiniPlayer player, MiniPlayerViewHolder viewHolder, MiniPlayerController errorHandler) {
        this.errorHandler = errorHandler;
        this.viewHolder = viewHolder;
        this.player = player;
    }

    @Override
    public void onPlayComplete() {
        Logger.log(TAG, "onPlayComplete");
        player.finishAsset();
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        Logger.log(TAG, "onVideoSizeChanged(w: " + videoWidth + ", h: " + videoHeight);

        viewHolder.getSurface().setVideoSize(videoWidth, videoHeight);
    }

    @Override
    public void onFailure(int what, Exception e) {
        Logger.log(TAG, "onError: " + what);

        // Read before branching, so a failure that arrives after playLowQuality has set the flag
        // goes to the stop dialog instead of retrying low quality.
        boolean isLowQuality = player != null && player.isForceLowQuality();

        // Only an exception that is both a codec error and a protection error by its message takes
        // the DRM path; every other failure is retried.
        if (!errorHandler.isCodecError(e) || !errorHandler.isProtectionError(e.getMessage())) {
            errorHandler.retryPlayback();
        } else {
            AppPreferences.getInstance().setDrmErrorDetected(true);

            // Try to play SQ
            if (!isLowQuality && player != null) {
                // Example: the first DRM failure, with the flag false, switches to low quality;
                // the next one, with the flag now true, shows the stop dialog.
                player.playLowQuality();
            } else {
                errorHandler.showStopDialog();
            }
        }
    }

    @Override
    public void onBufferingEnd() {
        Logger.log(TAG, "onBufferingEnd");
        viewHolder.getPlayPauseButton().setState(MiniPlayPauseButton.State.LOADING_COMPLETE);
        viewHolder.getMaximizeButton().setEnabled(true);
    }

    @Override
    public void onBufferingStart() {
        Logger.log(TAG, "onBufferingStart");
        viewHolder.getPlayPauseButton().setState(MiniPlayPauseButton.State.LOADING);
        viewHolder.getMaximizeButton().setEnabled(false);
    }

    @Override
    public void onPlay() {
        Logger.log(TAG, "onPlay");
        viewHolder.getPlayPauseButton().updateState(MiniPlayPauseButton.State.PAUSE, true);
        player.sendPlaybackStatus();
        player.reportPlayStart();
    }

    @Override
    public void onError(int what) {
        Logger.log(TAG, "onError: " + what);

        if (errorHandler != null) {
            errorHandler.retryPlayback();
        }
    }

    @Override
    public void onPause() {
        Logger.log(TAG, "onPause");
        viewHolder.getPlayPauseButton().updateState(MiniPlayPauseButton.State.PLAY, true);
        player.reportOffset();
        player.stopReporting();
    }
}
