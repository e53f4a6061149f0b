/*
 * Turns the subscription into the geoblocking result for PlaybackStartChecker.checkSubscription. A
 * subscription with ignoreGeoblocking set yields true at once. Otherwise the result comes from
 * authManager.observeWatchlist through DismissOnFailure, so a false value leaves the guard's error
 * action pending.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.core.ServiceLocator;

class ConnectionCheckFunction implements c.a.d.j<Subscription, c.a.n<Boolean>> {
  final PlaybackStartChecker checker;
  final PlaybackGuard guard;

  ConnectionCheckFunction(PlaybackStartChecker checker, PlaybackGuard guard) {
    this.checker = checker;
    this.guard = guard;
  }

  @Override public c.a.n<Boolean> apply(Subscription subscription) throws Exception {
    if (subscription.getFeatures().getIgnoreGeoblocking()) {
      return c.a.k.b(true);
    }
    return ServiceLocator.authManager.observeWatchlist()
        .b(new DismissOnFailure(this));
  }
}
