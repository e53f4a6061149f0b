/*
 * Contract that PlaybackStartChecker runs against. Condition queries choose which checks join a
 * start attempt, and factories build the PlayerAction a failing check leaves pending.
 * loadRecording supplies the bookmark, and isResumable decides whether the resume dialog appears.
 */
package com.dorvovex.tv.playback.drm;

import android.content.Context;

import com.dorvovex.tv.bookmark.model.BookmarkEntry;

/**
 * Defines playback guard
 */
public interface PlaybackGuard {
  c.a.k<BookmarkEntry> loadRecording();

  PlayerAction createActivityAction(android.support.v4.app.t activity);

  PlayerAction createDialogAction(PlayerStartCallback callback);

  boolean isResumable(long offset, double duration);

  boolean isPausedPosition();

  boolean isNewRecording();

  boolean needsSubscriptionCheck();

  boolean needsRoamingWarning();

  boolean needsNetworkCheck();

  boolean needsRecordingCheck();

  Context getContext();

  PlayerAction createDisplayAction();

  boolean isValid();

  PlayerAction createErrorAction();
}
