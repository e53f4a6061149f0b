/*
 * Maps any endpoint config to k.b(true) without reading the config or the owning AuthManager.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import c.a.k;
import c.a.n;
import com.dorvovex.tv.endpoint.config.EndpointConfig;

class AlwaysTrueMapper implements j<EndpointConfig, n<Boolean>> {

    final AuthManager owner;

    AlwaysTrueMapper(AuthManager authManager) {
        owner = authManager;
    }

    @Override
    public n<Boolean> apply(EndpointConfig config) throws Exception {
        return k.b(true);
    }
}
