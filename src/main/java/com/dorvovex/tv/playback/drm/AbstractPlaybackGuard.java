/*
 * Base PlaybackGuard that keeps the Context it was built with and supplies two default failure
 * actions. One is a roaming warning that reports back through a PlayerStartCallback; the other is
 * a mirroring notice for the multi-display check. Subclasses supply the conditions and the
 * bookmark source.
 */
package com.dorvovex.tv.playback.drm;

import android.content.Context;

import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.core.ServiceLocator;

/**
 * Implementation class for the playback guard
 */
public abstract class AbstractPlaybackGuard implements PlaybackGuard {
  private final Context context;

  protected AbstractPlaybackGuard(Context context) {
    this.context = context;
  }

  @Override public PlayerAction createDialogAction(PlayerStartCallback callback) {
    return new ShowErrorDialogAction(this, callback);
  }

  @Override public Context getContext() {
    return context;
  }

  @Override public PlayerAction createDisplayAction() {
    return new ShowNetworkSettingsAction(this);
  }

  /**
   * True when there is no session at all, or when the first service of the session has an
   * advertisement whose enabled flag is true. A null or empty service list gives false.
   */
  protected boolean hasActiveSubscription() {
    Session session = ServiceLocator.authManager.getSession();
    return session == null || (session.getServices() != null && !session.getServices().isEmpty()
        && session.getServices()
        .get(0)
        .getAdvertisement() != null && session.getServices()
        .get(0)
        .getAdvertisement()
        .getEnabled());
  }
}
