/*
 * Channel version of the roaming dialog action. Within the window around the recording it shows
 * only a roaming-blocked notice; otherwise it falls back to ShowErrorDialogAction's warning with
 * retry and cancel.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.dialog.PlaybackDialogs;

class TimeoutRetryAction implements PlayerAction {
  final ChannelPlaybackGuard guard;
  final PlayerStartCallback callback;

  TimeoutRetryAction(ChannelPlaybackGuard guard, PlayerStartCallback callback) {
    this.guard = guard;
    this.callback = callback;
  }

  @Override public void run() {
    if (PlaybackUtils.isItemWithinWindow(guard.recording, 900000L, 600000L)) {
      PlaybackDialogs.roamingBlocked(guard.getContext());
    } else {
      new ShowErrorDialogAction(guard, callback).run();
    }
  }
}
