/*
 * Loads TV catalog changes through VersionTvCatalogLoader and hands each result to ResumeConsumer.
 * ResumeConsumer evicts changed channels from the broadcast cache when the stored catalog version
 * differs, then records the new version.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.loaders.VersionTvCatalogLoader;
import com.dorvovex.tv.changes.model.ChannelChanges;
import com.dorvovex.tv.cache.ClientConfig;

public class SourceService extends BaseService {

    private final VersionTvCatalogLoader store;

    public SourceService(AppComponent context, ClientConfig clientConfig, TokenProvider sessionManager) {
        super(context, clientConfig, sessionManager);
        // Created once per service and shared by every fetchSyncedData call.
        store = new VersionTvCatalogLoader(context, clientConfig, sessionManager);
    }

    @Override
    public void reset() {
    }

    public c.a.k<ChannelChanges> fetchSyncedData() {
        return loadData().d(new ChannelChanges()).b(new ResumeConsumer(this));
    }

    private c.a.k<ChannelChanges> loadData() {
        return store.getStoredTime();
    }

}
