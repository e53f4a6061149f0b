/*
 * Supplies the bootstrap EndpointConfig currently kept in AppPreferences as a Loader, which
 * BootstrapDataLoader.getStoredTime passes to load; the value it reads can be null.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.endpoint.config.EndpointConfig;
import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.util.AppPreferences;

class BootstrapCheckTask implements Loader<EndpointConfig> {

    private final BootstrapDataLoader owner;

    BootstrapCheckTask(BootstrapDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public EndpointConfig run() {
        return AppPreferences.getInstance().getBootstrap();
    }
}
