/*
 * Takes the features from each subscription and stores them in the presenter's nowPlaying field
 * before returning them, so the presenter keeps the last features seen.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.subscription.model.Subscription;

class BroadcastMapper implements c.a.d.j<Subscription, Features> {
    final TabletGuidePresenter owner;

    BroadcastMapper(TabletGuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public Features apply(Subscription subscription) throws Exception {
        owner.nowPlaying = subscription.getFeatures();
        return owner.nowPlaying;
    }
}
