/*
 * Writes each Features value passing through FeatureSource's fetch chain into that FeatureSource's
 * features field, so later fetchFeatures calls return the cached value instead of asking for the
 * subscription again.
 */
package com.dorvovex.tv.filter2;

import c.a.d.d_2;

import com.dorvovex.tv.subscription.model.Features;

/**
 * Side effect operator which caches features in FeatureSource
 */
class FeatureCacheSetter implements d_2<Features> {

    final FeatureSource store;

    FeatureCacheSetter(final FeatureSource store) {
        this.store = store;
    }

    @Override
    public void accept(final Features features) throws Exception {
        store.features = features;
    }
}
