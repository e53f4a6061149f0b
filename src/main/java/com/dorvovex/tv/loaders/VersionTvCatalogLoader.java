/*
 * Caches the TV catalog ChannelChanges in AppPreferences. fetch asks contentApi for version info,
 * store saves it and onCleared clears it. getStoredTime reads the saved copy through
 * VersionTvCatalogTask.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.changes.model.ChannelChanges;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;

public class VersionTvCatalogLoader extends CachedDataSource<ChannelChanges> {

    public VersionTvCatalogLoader(AppComponent contextProvider, ClientConfig config, TokenProvider storage) {
        super(contextProvider, config, storage);
    }

    @Override
    public void store(ChannelChanges data) {
        AppPreferences.getInstance().setVersionTvCatalog(data);
    }

    @Override
    public k<ChannelChanges> fetch() {
        return config.contentApi.getVersionInfo("TV", null);
    }

    @Override
    protected void onCleared() {
        AppPreferences.getInstance().clearVersionTvCatalog();
    }

    @Override
    public long getValidityPeriod() {
        // 2 × 60 × 60 × 1000 = 7,200,000, which is two hours in milliseconds.
        return 2 * 60 * 60 * 1000;
    }

    @Override
    public String getKey() {
        return "VersionTvCatalogDataLoader";
    }

    public k<ChannelChanges> getStoredTime() {
        return load(false, new VersionTvCatalogTask(this));
    }

    @Override
    public boolean isValid() {
        // While SessionExpiry is active this returns true and skips super.isValid().
        return SessionExpiry.isActive() || super.isValid();
    }
}
