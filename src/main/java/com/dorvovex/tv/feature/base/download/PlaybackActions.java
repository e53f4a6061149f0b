/*
 * Static entry points for downloading an item or its recording. playWithConfirm first shows a
 * storage warning when storage is low. Next, checkMobileData shows a warning when mobile downloads
 * are not allowed and the device is not on Wi-Fi. Finally playOrQueue either runs the recording
 * pipeline for a non-null id or queues the asset. The dialog listeners in this package call back
 * into checkMobileData or playOrQueue, so each confirmation resumes the chain at the next stage.
 */
package com.dorvovex.tv.feature.base.download;

import android.content.Context;

import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.util.StorageUtils;
import com.dorvovex.tv.dialog.DownloadDialogs;

public class PlaybackActions {

  private static void saveChannel(final Asset channel) {

    DownloadManager.getInstanceIfCreated().queueAssetDownload(channel);
  }

  /**
   * True unless the entry's getDurationMinutes() is 1, 2 or 3; e.g. 0 gives true. The entry is
   * fetched up to three times, and the manager must already exist.
   */
  public static boolean isStreamable(final String channelId) {
    return DownloadManager.getInstanceIfCreated().getDownloadById(channelId).getDurationMinutes() != 2
        && DownloadManager.getInstanceIfCreated().getDownloadById(channelId).getDurationMinutes() != 3
        && DownloadManager.getInstanceIfCreated().getDownloadById(channelId).getDurationMinutes() != 1;
  }

  /**
   * Removes the download only when the entry's value is exactly 2; any other value leaves it in
   * place.
   */
  public static void removeDownload(final String channelId) {
    if (DownloadManager.getInstanceIfCreated().getDownloadById(channelId).getDurationMinutes() == 2) {
      DownloadManager.getInstanceIfCreated().removeDownload(channelId);
    }
  }

  public static void playWithConfirm(final String channelId, final Context context, final Asset channel) {

    confirmDownload(channelId, context, channel);
  }

  static void playOrQueue(final String channelId, final Asset channel) {

    // A non-null id takes the recording path through loadPlayback; a null id falls back to
    // queueing the asset itself.
    if (channelId != null) {
      loadPlayback(channelId);
    } else {
      saveChannel(channel);
    }
  }

  private static void loadPlayback(final String id) {

    // Zips the EPG items and the recording info for the id with PairZipper, resolves the channel
    // through PairFlatMapper, and ends in PairSubscriber, which starts the recording download.
    c.a.k.a(ServiceLocator.epgService.getItemsByIds(id), ServiceLocator.recordingManager.getRecordingInfo(id), new PairZipper())
        .a(new PairFlatMapper())
        .a(c.a.a.b.b_2.a())
        .b(c.a.i.a_2.b())
        .a(new PairSubscriber());
  }

  static void checkMobileData(final String channelId, final Context context, final Asset channel) {
    // The warning appears only when mobile downloads are not yet allowed and the device is
    // connected but not on Wi-Fi; with no connection at all, it proceeds directly.
    if (!AppPreferences.getInstance().isDownloadWithMobileNetwork() && NetworkUtils.isConnected(context) && !NetworkUtils.isWifiConnected(context)) {
      // MobileDataAllowListener saves the preference before proceeding; ProceedClickListener
      // proceeds once without saving it.
      DownloadDialogs.mobileDataDownloadWarning(context, new MobileDataAllowListener(channelId, channel), new ProceedClickListener(channelId, channel));

    } else {
      playOrQueue(channelId, channel);
    }
  }

  private static void confirmDownload(final String channelId, final Context context, final Asset channel) {

    if (StorageUtils.isLowStorage(context)) {

      // Continuing past this warning goes on to the mobile-data check through
      // PlaybackClickListener; NoOpClickListener ends the flow.
      DownloadDialogs.storageAlmostFullWarning(context, new PlaybackClickListener(channelId, context, channel), new NoOpClickListener());

    } else {

      checkMobileData(channelId, context, channel);
    }
  }
}
