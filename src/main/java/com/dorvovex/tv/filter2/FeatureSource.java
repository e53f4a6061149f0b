package com.dorvovex.tv.filter2;

import c.a.k;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.layout.api.model.Filter;
import com.dorvovex.tv.subscription.model.Features;

class FeatureSource extends com.dorvovex.tv.filter2.Rule<Filter> {

    Features features;

    /**
     * Fetches features from the subscription or immediately returns cached value.
     */
    private k<Features> fetchFeatures() {
        // Once cached, the features are reused for every later call on this instance, because
        // nothing in this class resets them.
        if (features != null) {
            return k.b(features);
        }
        // Extraction runs before caching, so the cache holds Features and not the Subscription.
        return ServiceLocator.contentManager.getSubscription()
                .b(new FeatureExtractor(this))
                .b(new FeatureCacheSetter(this));
    }

    /**
     * Emit {@code Boolean.TRUE} if given {@code profile}
     * matches features, {@code Boolean.FALSE} otherwise.
     */
    public k<Boolean> matchesFeatures(final Filter profile) {
        return fetchFeatures().a(new FeatureMatcher(this, profile));
    }
}
