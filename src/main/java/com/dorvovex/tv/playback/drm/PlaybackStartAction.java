/*
 * Runs after the combined checks in PlaybackStartChecker. It hides the widget on the context,
 * which must be a MainActivity, then runs the action a failed check left pending and clears it for
 * the next attempt.
 */
package com.dorvovex.tv.playback.drm;

import android.content.Context;

import com.dorvovex.tv.feature.main.MainActivity;

class PlaybackStartAction implements c.a.d.a_2 {
  final PlaybackStartChecker checker;
  final Context context;

  PlaybackStartAction(PlaybackStartChecker checker, Context context) {
    this.checker = checker;
    this.context = context;
  }

  @Override public void run() throws Exception {
    DrmDialogs.hideWidget((MainActivity) context);
    if (checker.pendingAction != null) {
      checker.pendingAction.run();
      checker.pendingAction = null;
    }
  }
}
