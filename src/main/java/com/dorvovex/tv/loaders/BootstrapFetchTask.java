/*
 * Reads the bootstrap EndpointConfig kept in AppPreferences as the Loader for
 * BootstrapDataLoader.removeTimestamp, which always passes true to load; its run reads the same
 * value as BootstrapCheckTask.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.endpoint.config.EndpointConfig;
import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.util.AppPreferences;

class BootstrapFetchTask implements Loader<EndpointConfig> {

    private final BootstrapDataLoader owner;

    BootstrapFetchTask(BootstrapDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public EndpointConfig run() {
        return AppPreferences.getInstance().getBootstrap();
    }
}
