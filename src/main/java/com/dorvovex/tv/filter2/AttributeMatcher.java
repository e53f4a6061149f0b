/*
 * Maps each Settings value from ChannelAttributeSource.checkChannels to k.b of the profile
 * expression's result, evaluated by a fresh AttributeFilter built over those settings.
 */
package com.dorvovex.tv.filter2;

import c.a.d.j;
import c.a.k;
import c.a.n;

import com.dorvovex.tv.layout.api.model.Filter;
import com.dorvovex.tv.model.settings.Settings;

class AttributeMatcher implements j<Settings, n<Boolean>> {

    final ChannelAttributeSource parent;
    final Filter profile;

    AttributeMatcher(final ChannelAttributeSource parent, final Filter profile) {
        this.parent = parent;
        this.profile = profile;
    }

    @Override
    public n<Boolean> apply(final Settings attributes) throws Exception {
        return k.b(new AttributeFilter(this, attributes).evaluate(profile.getValue()));
    }
}
