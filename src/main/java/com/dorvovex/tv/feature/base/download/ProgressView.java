/*
 * Receives DownloadTracker updates: state codes, and progress paired with the tracker's last
 * state.
 */
package com.dorvovex.tv.feature.base.download;

public interface ProgressView {
  void onStateChanged(int newState);

  void onProgress(int lastState, float newProgress);
}
