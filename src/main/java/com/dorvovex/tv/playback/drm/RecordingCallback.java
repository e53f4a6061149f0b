/*
 * Callback for RecordingPlaybackHelper.startAsset: the reloaded asset opens in the VOD detail
 * screen with the requested start time and the helper's startOffset.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.app.ItemMapper;

class RecordingCallback implements RecordingPlaybackHelper.Callback {
  final RecordingPlaybackHelper helper;

  RecordingCallback(RecordingPlaybackHelper helper) {
    this.helper = helper;
  }

  @Override public void onAsset(Asset asset, long startTime) {
    helper.getActivity()
        .getContentRouter()
        .showVodDetail(ItemMapper.fromMovieItem(asset), true, startTime, helper.startOffset);
  }
}
