/*
 * Receives the asset reloaded by RecordingPlaybackHelper.loadChannelThenPlay, puts back the series
 * title captured before the load, and passes the asset to the Callback unless shouldDeferPlayback
 * claims it.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.util.LoggingObserver;

class ChannelLoadCallback extends LoggingObserver<Asset> {
  final RecordingPlaybackHelper helper;
  final String seriesTitle;
  final long startMillis;
  final RecordingPlaybackHelper.Callback callback;

  ChannelLoadCallback(RecordingPlaybackHelper helper, String seriesTitle,
      long startMillis, RecordingPlaybackHelper.Callback callback) {
    this.helper = helper;
    this.seriesTitle = seriesTitle;
    this.startMillis = startMillis;
    this.callback = callback;
  }

  @Override public void onNext(Asset asset) {
    // A null title leaves whatever title the loaded asset already carries.
    if (seriesTitle != null) {
      asset.setSeriesTitle(seriesTitle);
    }
    if (helper.shouldDeferPlayback(startMillis, asset)) {
      return;
    }
    callback.onAsset(asset, startMillis);
  }
}
