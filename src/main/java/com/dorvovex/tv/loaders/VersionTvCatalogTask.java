/*
 * Reads the ChannelChanges saved in AppPreferences, the value VersionTvCatalogLoader.store writes,
 * as the Loader that getStoredTime hands to load.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.changes.model.ChannelChanges;
import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.util.AppPreferences;

class VersionTvCatalogTask implements Loader<ChannelChanges> {

    private final VersionTvCatalogLoader owner;

    VersionTvCatalogTask(VersionTvCatalogLoader owner) {
        this.owner = owner;
    }

    @Override
    public ChannelChanges run() {
        return AppPreferences.getInstance().getVersionTvCatalog();
    }
}
