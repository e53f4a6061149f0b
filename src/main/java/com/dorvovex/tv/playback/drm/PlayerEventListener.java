package com.dorvovex.tv.playback.drm;

/**
 * Defines callback for event
 */
public interface PlayerEventListener {
  /**
   * -1 means start without a resume position.
   */
  void onResult(long startOffset);

  void onError(String errorKey);
}
