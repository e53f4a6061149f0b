/*
 * Relays download status and progress for a single id from the DownloadManager to a ProgressView.
 * startTracking seeds the cached state code from the manager's entry, then registers this object
 * both as status listener and as progress observer; stopTracking removes both registrations. The
 * two callbacks share the cached state: status events overwrite it through updateState, progress
 * events can raise it to 2, and every progress event is reported together with it.
 */
package com.dorvovex.tv.feature.base.download;

import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.download.DownloadStatusListener;
import com.dorvovex.tv.download.ProgressListener;
import com.dorvovex.tv.util.Logger;

/**
 * Forwards download state and progress for one id to a ProgressView while attached, from
 * startTracking until stopTracking.
 */
public class DownloadTracker implements PlaybackCallback, ProgressListener, DownloadStatusListener {

  private static final String TAG = "com.dorvovex.tv.feature.base.b.k";

  private ProgressView listener;

  /**
   * True after a removal-task event with code 1 and until the next removal-task event; while true,
   * code 1 events are dropped so they cannot overwrite the view.
   */
  private boolean removing;

  /**
   * Last known state code, seeded by readState and later changed by updateState or onProgress.
   */
  private int state;

  public DownloadTracker(final ProgressView listener) {

    this.listener = listener;
  }

  private void updateState(final int state) {

    this.state = state;
    listener.onStateChanged(state);
  }

  private void readState(final String channelId) {

    state = DownloadManager.getInstanceIfCreated().getDownloadById(channelId).getDurationMinutes();
  }

  private void registerListener(final String channelId) {

    DownloadManager.getInstanceIfCreated().addStatusListener(channelId, this);
  }

  private void registerDownloadListener(final String channelId) {

    DownloadManager.getInstanceIfCreated().addObserver(channelId, this);
  }

  @Override
  public void onProgress(final float progress) {

    Logger.debug(TAG, "onProgressChanged: " + progress);

    // Any positive progress lifts a state below 2 to 2; e.g. state 0 with progress 0.1 is reported
    // as (2, 0.1). States of 2 or more pass unchanged, and the raise is not sent through
    // onStateChanged.
    if (progress > 0 && state < 2) state = 2;

    listener.onProgress(state, progress);
  }

  @Override
  public void onStatusChanged(final int code, final boolean accountedByRemovalTask) {

    Logger.debug(TAG, "onDownloadChanged: " + code + "isremove: " + accountedByRemovalTask);

    // While removing, a code 1 event is ignored before any other check, whichever task it comes
    // from.
    if (removing && code == 1) return;

    // Removal-task events never forward their own code: code 1 sets removing, any other code
    // clears it, and code 3 also resets the view to state 0.
    if (accountedByRemovalTask) {

      removing = code == 1;

      if (code == 3) {
        updateState(0);
      }
    } else {
      updateState(code);
    }
  }

  @Override
  public void stopTracking(final String channelId) {

    // Returns early when the manager has not been created or the id is null, so nothing is
    // unregistered then.
    if (DownloadManager.getInstanceIfCreated() == null || channelId == null) return;

    DownloadManager.getInstanceIfCreated().removeStatusListener(channelId, this);
    DownloadManager.getInstanceIfCreated().removeObserver(channelId, this);
  }

  @Override
  public void startTracking(final String channelId) {

    // Without a created manager nothing is read or registered, and state keeps its previous value;
    // the state is read before registering, so later callbacks start from the entry's current
    // code.
    if (DownloadManager.getInstanceIfCreated() == null) return;

    readState(channelId);
    registerListener(channelId);
    registerDownloadListener(channelId);
  }
}
