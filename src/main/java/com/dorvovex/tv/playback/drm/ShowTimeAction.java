/*
 * Pending action when the paused-position check fails for a channel. A positive replay service
 * start time shows a replay-not-ready notice with that time; otherwise the replay activation
 * screen opens on the activity.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.replay.activation.ReplayActivationFragment;
import com.dorvovex.tv.dialog.PlaybackDialogs;

class ShowTimeAction implements PlayerAction {
  final ChannelPlaybackGuard guard;
  final android.support.v4.app.t activity;

  ShowTimeAction(ChannelPlaybackGuard guard, android.support.v4.app.t activity) {
    this.guard = guard;
    this.activity = activity;
  }

  @Override public void run() {
    if (guard.recording.getReplayServiceStartTime() > 0) {
      PlaybackDialogs.replayNotReady(guard.getContext(),
          guard.recording.getReplayServiceStartTime());
    } else {
      ReplayActivationFragment.showReplayActivation(activity, true);
    }
  }
}
