/*
 * Passes the value through unchanged; a false value also stores the guard's error action in the
 * checker's pendingAction, replacing any earlier one.
 */
package com.dorvovex.tv.playback.drm;

class DismissOnFailure implements c.a.d.j<Boolean, Boolean> {
  final ConnectionCheckFunction function;

  DismissOnFailure(ConnectionCheckFunction function) {
    this.function = function;
  }

  @Override public Boolean apply(Boolean aBoolean) throws Exception {
    if (!aBoolean) {
      function.checker.pendingAction = function.guard.createErrorAction();
    }
    return aBoolean;
  }
}
