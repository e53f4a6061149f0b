/*
 * Error handler for the bookmark load in checkAll: the throwable's message goes to onError, then
 * onResult(-1), the same value used when no resume applies.
 */
package com.dorvovex.tv.playback.drm;

class ErrorCallbackConsumer implements c.a.d.d_2<Throwable> {
  final PlaybackStartChecker checker;
  final PlayerEventListener listener;

  ErrorCallbackConsumer(PlaybackStartChecker checker, PlayerEventListener listener) {
    this.checker = checker;
    this.listener = listener;
  }

  @Override public void accept(Throwable throwable) throws Exception {
    listener.onError(throwable.getMessage());
    listener.onResult(-1);
  }
}
