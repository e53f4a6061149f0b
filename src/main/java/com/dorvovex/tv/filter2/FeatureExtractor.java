/*
 * Maps each Subscription to its Features; in FeatureSource's fetch this step runs before
 * FeatureCacheSetter, so the cached value is the extracted Features, not the Subscription.
 */
package com.dorvovex.tv.filter2;

import c.a.d.j;

import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.subscription.model.Subscription;

class FeatureExtractor implements j<Subscription, Features> {

    final FeatureSource store;

    FeatureExtractor(final FeatureSource store) {
        this.store = store;
    }

    @Override
    public Features apply(final Subscription subscription) throws Exception {
        return subscription.getFeatures();
    }
}
