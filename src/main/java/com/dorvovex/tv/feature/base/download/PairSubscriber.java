/*
 * Last step of the recording download chain: after the LoggingObserver base handles each pair, it
 * asks the DownloadManager to start the recording download, so the manager must already exist.
 */
package com.dorvovex.tv.feature.base.download;

import android.util.Pair;

import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.util.LoggingObserver;

final class PairSubscriber extends LoggingObserver<Pair<ContentDetail, BroadcastEvent>> {

  @Override
  public void onNext(final Pair<ContentDetail, BroadcastEvent> playbackPair) {

    super.onNext(playbackPair);
    DownloadManager.getInstanceIfCreated().startRecordingDownload(playbackPair);
  }
}
