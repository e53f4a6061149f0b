/*
 * Receives the answer from ContinueWatchingDialog: accepting resumes at the bookmark time,
 * declining starts from -1 instead.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.base.ContinueWatchingDialog;

class PermissionResultCallback implements
    ContinueWatchingDialog.ContinueWatchingCallback {
  final PlaybackStartChecker checker;
  final PlayerEventListener listener;
  final long startMillis;
  final BookmarkEntry entry;

  PermissionResultCallback(PlaybackStartChecker checker,
      PlayerEventListener listener, long startMillis, BookmarkEntry entry) {
    this.checker = checker;
    this.listener = listener;
    this.startMillis = startMillis;
    this.entry = entry;
  }

  @Override public void onResult(boolean b) {
    // On decline, a non-null entry's domain and items go to statsReporter before the listener gets
    // -1.
    if (b) {
      listener.onResult(startMillis);
    } else {
      if (entry != null) {
        ServiceLocator.statsReporter.sendEvents(entry.getDomain(), new String[] { entry.getItems() });
      }
      listener.onResult(-1L);
    }
  }
}
