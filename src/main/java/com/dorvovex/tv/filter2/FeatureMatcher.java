/*
 * Turns each Features value from FeatureSource.fetchFeatures into k.b of the profile expression's
 * result, evaluated by a FeatureFilter created for that value. No match state is kept between
 * emissions.
 */
package com.dorvovex.tv.filter2;

import c.a.d.j;
import c.a.k;
import c.a.n;

import com.dorvovex.tv.layout.api.model.Filter;
import com.dorvovex.tv.subscription.model.Features;

/**
 * Emit {@code true} if feature values match, {@code false} otherwise.
 */
class FeatureMatcher implements j<Features, n<Boolean>> {

    final FeatureSource store;
    final Filter profile;

    FeatureMatcher(final FeatureSource store, final Filter profile) {
        this.store = store;
        this.profile = profile;
    }

    @Override
    public n<Boolean> apply(final Features features) throws Exception {
        return k.b(new FeatureFilter(this, features).evaluate(profile.getValue()));
    }
}
