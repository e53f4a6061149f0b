package com.dorvovex.tv.feature.base.download;

/**
 * Per-id hooks; DownloadTracker attaches its listeners on startTracking and detaches them on
 * stopTracking.
 */
public interface PlaybackCallback {

  void stopTracking(String channelId);

  void startTracking(String channelId);

}
