/*
 * Pending action for the multi-display check: it shows one of two mirroring notices, choosing the
 * per-user variant when hasActiveSubscription is true.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.dialog.PlaybackDialogs;

class ShowNetworkSettingsAction implements PlayerAction {
  final AbstractPlaybackGuard guard;

  ShowNetworkSettingsAction(AbstractPlaybackGuard guard) {
    this.guard = guard;
  }

  @Override public void run() {
    if (guard.hasActiveSubscription()) {
      PlaybackDialogs.mirroringNotAllowedForUser(guard.getContext());
    } else {
      PlaybackDialogs.mirroringNotAllowed(guard.getContext());
    }
  }
}
