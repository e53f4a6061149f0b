/*
 * Decides resume for the bookmark loaded in checkAll. An entry with a positive timestamp and a
 * non-empty position, whose parsed time the guard finds resumable, opens the continue-watching
 * dialog. Every other entry gives the listener -1.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.util.DateUtils;

class ResultConsumer implements c.a.d.d_2<BookmarkEntry> {
  final PlaybackStartChecker checker;
  final PlaybackGuard guard;
  final PlayerEventListener listener;

  ResultConsumer(PlaybackStartChecker checker, PlaybackGuard guard,
      PlayerEventListener listener) {
    this.checker = checker;
    this.guard = guard;
    this.listener = listener;
  }

  @Override public void accept(BookmarkEntry entry) throws Exception {
    if (entry.getTimestamp() > 0 && entry.getPosition() != null
        && !entry.getPosition().isEmpty()) {
      long resumeTimeMillis = DateUtils.parseSecondsAsMillis(entry.getPosition());
      if (guard.isResumable(resumeTimeMillis, entry.getPositionPercentage())) {
        checker.launchPlayback(listener, resumeTimeMillis, entry);
        return;
      }
    }
    listener.onResult(-1);
  }
}
