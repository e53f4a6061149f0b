package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.dialog.PlaybackDialogs;

class ShowErrorDialogAction implements PlayerAction {
  final AbstractPlaybackGuard guard;
  final PlayerStartCallback callback;

  ShowErrorDialogAction(AbstractPlaybackGuard guard, PlayerStartCallback callback) {
    this.guard = guard;
    this.callback = callback;
  }

  /**
   * Shows the roaming warning. The first listener leads to onStart, the second to onCancel.
   */
  @Override public void run() {
    PlaybackDialogs.roamingWarning(guard.getContext(), new RetryClickListener(this),
        new CancelClickListener(this));
  }
}
