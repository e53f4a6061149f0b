/*
 * Callback for RecordingPlaybackHelper.startAssetWithFlag when the asset had no features: the
 * reloaded asset plays through startRecordingPlayback at the given time.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.model.content.Asset;

class PlaybackCallback2 implements RecordingPlaybackHelper.Callback {
  final RecordingPlaybackHelper helper;

  PlaybackCallback2(RecordingPlaybackHelper helper) {
    this.helper = helper;
  }

  @Override public void onAsset(Asset asset, long startTime) {
    helper.startRecordingPlayback(asset, startTime);
  }
}
