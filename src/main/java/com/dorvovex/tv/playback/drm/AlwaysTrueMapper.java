/*
 * Turns any BookmarkEntry into true, so the bookmark source built in PlaybackStartChecker.checkAll
 * always yields a value TruePredicate accepts.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.bookmark.model.BookmarkEntry;

class AlwaysTrueMapper implements c.a.d.j<BookmarkEntry, Boolean> {
  final PlaybackStartChecker checker;

  AlwaysTrueMapper(PlaybackStartChecker checker) {
    this.checker = checker;
  }

  @Override public Boolean apply(BookmarkEntry bookmarkEntry) throws Exception {
    return true;
  }
}
