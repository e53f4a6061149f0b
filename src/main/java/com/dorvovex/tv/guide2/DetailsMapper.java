/*
 * Takes a Subscription, stores its features in the owner's settings field, and returns them, so
 * the owner keeps the latest features as a side effect.
 */
package com.dorvovex.tv.guide2;

import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.subscription.model.Subscription;

class DetailsMapper implements c.a.d.j<Subscription, Features> {
    final GuidePresenter owner;

    DetailsMapper(GuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public Features apply(Subscription subscription) throws Exception {
        owner.settings = subscription.getFeatures();
        return owner.settings;
    }
}
