/*
 * Extends the shared player event handling for recordings. When playback completes, it runs the
 * base handling and then asks the fragment to reset and to refit the controls.
 */
package com.dorvovex.tv.recording.player;

import com.dorvovex.tv.playback.controls.PlayerEventHandler;
import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv.playback.controls.RetryController;

class RecordingPlaybackListener extends PlayerEventHandler {

    private final RecordingPlayerFragment fragment;

    RecordingPlaybackListener(RecordingPlayerFragment recordingPlayerFragment, PlayerViewHolder views, RetryController controlsListener) {
        super(views, controlsListener, recordingPlayerFragment);
        this.fragment = recordingPlayerFragment;
    }

    @Override
    public void onPlayComplete() {
        super.onPlayComplete();
        // fitVideoToScreen ends with controller.updateControls(true, true), which looks up the
        // episode after the current one.
        fragment.resetOnDestroy();
        fragment.fitVideoToScreen();
    }
}
