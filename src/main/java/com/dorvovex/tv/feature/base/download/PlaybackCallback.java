package com.dorvovex.tv.feature.base.download;

/**
 * Per-id hooks; DownloadTracker detaches its listeners on start and attaches them on stop.
 */
public interface PlaybackCallback {

  void onStart(String channelId);

  void onStop(String channelId);

}
