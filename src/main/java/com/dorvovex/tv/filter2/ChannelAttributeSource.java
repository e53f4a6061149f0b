package com.dorvovex.tv.filter2;

import c.a.k;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.layout.api.model.Filter;

class ChannelAttributeSource extends Rule<Filter> {

    /**
     * Emit {@code Boolean.TRUE} if given {@code profile}
     * matches attribute values, {@code Boolean.FALSE} otherwise.
     */
    public k<Boolean> checkChannels(final Filter profile) {
        // Unlike FeatureSource, nothing is cached here, and every call asks
        // ServiceLocator.userData for the settings again.
        return ServiceLocator.contentManager.getWatchedStatus()
                .a(new AttributeMatcher(this, profile));
    }
}
