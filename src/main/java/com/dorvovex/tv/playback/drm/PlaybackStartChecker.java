/*
 * Builds and runs the checks that must pass before playback starts. startChecks asks the guard
 * which checks apply, creates one Boolean source per check, always appends the bookmark source
 * from checkAll, and chains them through TruePredicate, PlaybackStartAction and BooleanObserver.
 * Each failing check writes a PlayerAction into the shared pendingAction, so when several fail the
 * last one written wins; PlaybackStartAction later runs and clears it. The resume decision reaches
 * the listener separately, through ResultConsumer and PermissionResultCallback.
 */
package com.dorvovex.tv.playback.drm;

import android.content.Context;
import android.hardware.display.DisplayManager;

import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.feature.base.ContinueWatchingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for checking various playback properties
 */
public class PlaybackStartChecker {
  private android.support.v4.app.t activity;
  DisposableList helper;
  /**
   * Written by checkRoaming, checkNetwork, checkDisplays and DismissOnFailure; read and reset by
   * PlaybackStartAction.
   */
  PlayerAction pendingAction;

  public PlaybackStartChecker(android.support.v4.app.t activity) {
    this.activity = activity;
    helper = new DisposableList();
  }

  private c.a.k<Boolean> checkContext(final PlaybackGuard guard) {
    return DrmDialogs.ensureDeviceRegistered(guard.getContext());
  }

  private c.a.k<Boolean> checkNetwork(final PlaybackGuard guard,
      final PlayerStartCallback callback) {
    // The result depends only on roaming; while roaming, the guard's dialog action becomes
    // pending.
    boolean wifiOrAllowed = !NetworkUtils.isRoaming(guard.getContext());
    if (!wifiOrAllowed) {
      pendingAction = guard.createDialogAction(callback);
    }
    return c.a.k.b(wifiOrAllowed);
  }

  private c.a.k<Boolean> checkAll(final PlaybackGuard guard,
      final PlayerEventListener listener) {
    return guard.loadRecording()
        .b(new ResultConsumer(this, guard, listener))
        .a(new ErrorCallbackConsumer(this, listener))
        .b(new AlwaysTrueMapper(this));
  }

  void launchPlayback(PlayerEventListener listener, long resumeTimeMillis, BookmarkEntry entry) {
    ContinueWatchingDialog.show(activity, new PermissionResultCallback(this, listener, resumeTimeMillis, entry));
  }

  private c.a.k<Boolean> checkSubscription(final PlaybackGuard guard) {
    return ServiceLocator.contentManager.getSubscription()
        .a(new ConnectionCheckFunction(this, guard));
  }

  private c.a.k<Boolean> checkDisplays(final PlaybackGuard guard) {
    DisplayManager displayManager =
        (DisplayManager) guard.getContext().getSystemService(Context.DISPLAY_SERVICE);
    Boolean isFine = true;
    // A null DisplayManager counts as fine. Two or more displays give false and leave the guard's
    // mirroring action pending.
    if (displayManager != null && displayManager.getDisplays().length > 1) {
      isFine = false;
      pendingAction = guard.createDisplayAction();
    }
    return c.a.k.b(isFine);
  }

  private c.a.k<Boolean> checkRoaming(final PlaybackGuard guard) {
    // Passes only when the guard reports a paused position; otherwise the guard's activity action,
    // for channels the replay notice or activation screen, becomes pending.
    boolean wifiOrAllowed = guard.isPausedPosition();
    if (!wifiOrAllowed) {
      pendingAction = guard.createActivityAction(activity);
    }
    return c.a.k.b(wifiOrAllowed);
  }

  void checkAndStart(final PlaybackGuard guard,
      final PlayerEventListener listener,
      final PlayerStartCallback callback) {
    startChecks(guard, listener, callback, false);
  }

  void startChecks(final PlaybackGuard guard,
      final PlayerEventListener listener,
      final PlayerStartCallback callback, boolean skipRoaming) {
    // Runs before any check is built, so each attempt starts by calling disposeAll on helper.
    helper.disposeAll();
    if (guard != null && guard.isValid()) {
      Context context = guard.getContext();
      List<c.a.k<Boolean>> sources = new ArrayList<>();
      // The paused-position, roaming and display checks write pendingAction as they are built, in
      // this order, so a later failing one replaces an earlier one's action; the subscription
      // check writes later, from DismissOnFailure.
      if (guard.isNewRecording()) {
        sources.add(checkRoaming(guard));
      }

      // checkAndStart passes skipRoaming false, so there the roaming test depends only on
      // needsNetworkCheck.
      if (guard.needsNetworkCheck() && !skipRoaming) {
        sources.add(checkNetwork(guard, callback));
      }

      if (guard.needsRoamingWarning()) {
        sources.add(checkDisplays(guard));
      }

      if (guard.needsSubscriptionCheck()) {
        sources.add(checkSubscription(guard));
      }

      if (guard.needsRecordingCheck()) {
        sources.add(checkContext(guard));
      }

      // Added for every valid guard, so the bookmark lookup and resume decision run on each
      // attempt.
      sources.add(checkAll(guard, listener));
      c.a.k.a(sources)
          .c(new TruePredicate(this))
          .b(c.a.i.a_2.b())
          .a(c.a.a.b.b_2.a())
          .a(new PlaybackStartAction(this, context))
          .a(new BooleanObserver(this));
    } else {
      // A null or invalid guard builds no checks; a non-null listener hears "Input invalid".
      if (listener != null) {
        listener.onError("Input invalid");
      }
    }
  }
}
