/*
 * Start logic for an Asset. startAsset reloads the asset by id through epgService and opens its
 * VOD detail screen. startAssetWithFlag plays it, reloading first only when the asset carries no
 * features. Both reload paths share loadChannelThenPlay, which gives the result to
 * ChannelLoadCallback with the series title captured beforehand and a Callback choosing the next
 * step.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.model.Rating;

public class RecordingPlaybackHelper extends BasePlayClickListener<Asset> {
  /**
   * Handed by RecordingCallback to showVodDetail along with the start time.
   */
  int startOffset;

  public RecordingPlaybackHelper(MainActivity context, Asset asset, boolean isRecord,
      String isxId, int startOffset) {
    super(context, asset, isRecord, isxId);
    this.startOffset = startOffset;
  }

  public RecordingPlaybackHelper(MainActivity context, Asset asset, boolean isRecord,
      boolean isxId, int startOffset) {
    super(context, asset, isRecord, isxId);
    this.startOffset = startOffset;
  }

  /**
   * seriesTitle is read from the original asset before the load, and ChannelLoadCallback reapplies
   * it to the loaded one.
   */
  private void loadChannelThenPlay(final String seriesTitle, final Asset asset,
      final long startMillis,
      final Callback callback) {
    ServiceLocator.epgService.getSeriesItem(asset.getId())
        .b(c.a.i.a_2.b())
        .a(c.a.a.b.b_2.a())
        .a(new ChannelLoadCallback(this, seriesTitle, startMillis, callback));
  }

  /**
   * Posts a Rating event on the application event bus before handing the asset to playVod.
   */
  final void startRecordingPlayback(Asset asset, long startMillis) {
    ((Application) getActivity().getApplication()).getEventBus()
        .post(new Rating());
    getActivity().getOrientationHelper().playVod(asset, startMillis);
  }

  @Override PlaybackGuard createPlayerPresenter(Asset asset) {
    return new OfflineItemAction(getActivity(), asset);
  }

  @Override void startAsset(final Asset asset, long startMillis) {
    loadChannelThenPlay(asset.getSeriesTitle(), asset, startMillis,
        new RecordingCallback(this));
  }

  @Override
  void startAssetWithFlag(final Asset asset, long startMillis, boolean flag) {
    final String seriesTitle = asset.getSeriesTitle();
    // A null or empty feature list triggers a reload and PlaybackCallback2; otherwise the asset
    // plays at once unless shouldDeferPlayback stops it.
    if (asset.getFeature() == null || asset.getFeature().size() == 0) {
      loadChannelThenPlay(seriesTitle, asset, startMillis,
          new PlaybackCallback2(this));
    } else {
      if (shouldDeferPlayback(startMillis, asset)) {
        return;
      }
      startRecordingPlayback(asset, startMillis);
    }
  }

  @Override protected String getAssetId() {
    return getAsset().getId();
  }

  /**
   * Lets the two reload paths differ only in what they do with the loaded asset and start time.
   */
  interface Callback {
    void onAsset(Asset asset, long startOffset);
  }
}
