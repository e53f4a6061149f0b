/*
 * Filter for the combined checks in PlaybackStartChecker: a value passes only when it is true.
 */
package com.dorvovex.tv.playback.drm;

class TruePredicate implements c.a.d.l<Boolean> {
  final PlaybackStartChecker checker;

  TruePredicate(PlaybackStartChecker checker) {
    this.checker = checker;
  }

  @Override public boolean test(Boolean aBoolean) throws Exception {
    return aBoolean;
  }
}
