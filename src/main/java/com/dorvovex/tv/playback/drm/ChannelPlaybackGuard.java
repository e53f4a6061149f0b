/*
 * PlaybackGuard for a ChannelEntry. Its boolean queries tell PlaybackStartChecker which checks to
 * add, and its factories build the actions a failing check leaves in pendingAction. Time tests go
 * through PlaybackUtils and the entry's window methods with the constants 900000 and 600000.
 * isPausedPosition and ShowTimeAction both read the entry's replay service start time.
 */
package com.dorvovex.tv.playback.drm;

import android.content.Context;

import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.settings2.ClientSettings;

class ChannelPlaybackGuard extends AbstractPlaybackGuard {

  ChannelEntry recording;

  ChannelPlaybackGuard(Context context, ChannelEntry recording) {
    super(context);
    this.recording = recording;
  }

  /**
   * Only an entry outside the window fetches a bookmark by id; otherwise the source is built from
   * a new BookmarkEntry with no fetch.
   */
  @Override public c.a.k<BookmarkEntry> loadRecording() {
    if (recording.isOutsideWindow(900000L, 600000L)) {
      return ServiceLocator.statsReporter.fetchRecording(recording.getId());
    }
    return c.a.k.b(new BookmarkEntry());
  }

  @Override public PlayerAction createActivityAction(android.support.v4.app.t activity) {
    return new ShowTimeAction(this, activity);
  }

  @Override public PlayerAction createDialogAction(PlayerStartCallback callback) {
    return new TimeoutRetryAction(this, callback);
  }

  /**
   * All three must hold: position percentage at most the resume-row setting, resume time at least
   * 120000, and PlaybackUtils.isWithinWindow false for start and end with zero margins. Example:
   * 150000 at a percentage under the setting gives true; 100000 gives false.
   */
  @Override public boolean isResumable(long resumeTimeMillis, double positionPercentage) {
    return positionPercentage <= ClientSettings.getInstance()
        .getResumeRowItemPercentage() && resumeTimeMillis >= 120000L
        && !PlaybackUtils.isWithinWindow(recording.getStartMillis(), recording.getEndMillis(), 0, 0);
  }

  /**
   * True only when a replay service start time is set (positive) and lies before the recording
   * start.
   */
  @Override public boolean isPausedPosition() {
    return recording.getReplayServiceStartTime() > 0
        && recording.getReplayServiceStartTime() < recording.getStartMillis();
  }

  @Override public boolean isNewRecording() {
    return PlaybackUtils.getStatus(recording) == 0;
  }

  @Override public boolean needsSubscriptionCheck() {
    return PlaybackUtils.isItemWithinWindow(recording, 900000L, 600000L);
  }

  @Override public boolean needsRoamingWarning() {
    // An OTT-encrypted channel or hasActiveSubscription makes PlaybackStartChecker add its
    // display-count check.
    return recording.isChannelOTTEncrypted() || hasActiveSubscription();
  }

  @Override public boolean needsNetworkCheck() {
    // Not being on Wi-Fi makes PlaybackStartChecker add checkNetwork, which itself tests roaming.
    return !NetworkUtils.isWifiConnected(getContext());
  }

  @Override public boolean needsRecordingCheck() {
    return recording.isChannelOTTEncrypted();
  }

  @Override public boolean isValid() {
    return true;
  }

  @Override public PlayerAction createErrorAction() {
    return new ErrorReportAction(this);
  }
}
