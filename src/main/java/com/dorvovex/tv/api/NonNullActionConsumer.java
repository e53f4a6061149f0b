/*
 * Stores each received endpoint config on the shared client config.
 */
package com.dorvovex.tv.api;

import c.a.d.d_2;
import com.dorvovex.tv.endpoint.config.EndpointConfig;

class NonNullActionConsumer implements d_2<EndpointConfig> {

    final AuthManager owner;

    NonNullActionConsumer(AuthManager authManager) {
        owner = authManager;
    }

    @Override
    public void accept(EndpointConfig config) throws Exception {
        // A null config is skipped, leaving the previously stored endpoint config in place.
        if (config != null) {
            owner.context.getConfig().setEndpointConfig(config);
        }
    }
}
