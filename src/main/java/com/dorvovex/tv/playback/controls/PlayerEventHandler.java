/*
 * Translates player events into UI and fragment updates. Buffering and play/pause events set the
 * play-pause button state and notify the fragment, and size changes resize the surface. Failures
 * either switch to low-quality mode, show a retry dialog or trigger an automatic retry through the
 * RetryController. Picture-in-picture is refreshed after buffering ends and on each play or pause.
 */
package com.dorvovex.tv.playback.controls;

import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.widget.PlayPauseLoadingButton;

public class PlayerEventHandler implements PlayerEventListener {
    private static final String TAG = PlayerEventHandler.class.getName();

    private final PlayerViewHolder holder;
    private final RetryController controller;
    private final BasePlayerFragment fragment;

    public PlayerEventHandler(PlayerViewHolder holder, RetryController controller, BasePlayerFragment fragment) {
        this.holder = holder;
        this.controller = controller;
        this.fragment = fragment;
    }

    @Override
    public void onPlayComplete() {
        Logger.debug(TAG, "onPlayComplete");
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        Logger.debug(TAG, "onVideoSizeChanged(w: " + width + ", h: " + height);

        this.holder.getSurface().setVideoSize(width, height);
    }


    /**
     * Only an error that is both a codec error and a protection error takes the DRM path, and
     * isProtectionError is consulted only when isCodecError is true. On that path the detected
     * flag is saved first. While low quality is off, the fragment is switched to it; when it is
     * already on, or there is no fragment, the retry dialog is shown instead. Any other failure
     * retries automatically.
     */
    @Override
    public void onFailure(int errorCode, Exception e) {
        Logger.debug(TAG, "onError: " + errorCode);

        final boolean lowQualityModeOn = this.fragment != null && this.fragment.isForceLowQuality();

        if (this.controller.isCodecError(e) && this.controller.isProtectionError(e.getMessage())) {
            AppPreferences.getInstance().setDrmErrorDetected(true);
            if (!lowQualityModeOn && this.fragment != null) {
                this.fragment.forceLowQualityMode();
            } else {
                this.controller.showRetryDialog();
            }
        } else {
            this.controller.autoRetry();
        }
    }

    /**
     * The fragment is told the player is ready before the button leaves its loading state. Unlike
     * onFailure, this and the remaining handlers expect a non-null fragment.
     */
    @Override
    public void onBufferingEnd() {
        Logger.debug(TAG, "onBufferingEnd");

        this.fragment.onPlayerReady();

        this.holder.getPlayPauseButton().setState(PlayPauseLoadingButton.ButtonState.LOADING_COMPLETE);
        this.fragment.updatePictureInPicture();
    }

    @Override
    public void onBufferingStart() {
        Logger.debug(TAG, "onBufferingStart");

        this.holder.getPlayPauseButton().setState(PlayPauseLoadingButton.ButtonState.LOADING);
    }

    /**
     * While playing the button shows PAUSE, and onPause sets it to PLAY, each with the second
     * argument true. Play reports the playback state and clears the cast state, while pause
     * reports progress and stops the playback session.
     */
    @Override
    public void onPlay() {
        Logger.debug(TAG, "onPlay");

        this.holder.getPlayPauseButton().updateState(PlayPauseLoadingButton.ButtonState.PAUSE, true);
        this.fragment.reportPlaybackState();
        this.fragment.clearCastState();
        this.fragment.updatePictureInPicture();
    }

    /**
     * The error code is only logged; every onError retries automatically.
     */
    @Override
    public void onError(int errorCode) {
        Logger.debug(TAG, "onError: " + errorCode);

        this.controller.autoRetry();
    }

    @Override
    public void onPause() {
        Logger.debug(TAG, "onPause");

        this.holder.getPlayPauseButton().updateState(PlayPauseLoadingButton.ButtonState.PLAY, true);
        this.fragment.reportPlaybackProgress();
        this.fragment.stopPlaybackSession();
        this.fragment.updatePictureInPicture();
    }
}
