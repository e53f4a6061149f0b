/*
 * Exposes a VodStoreLoader as a service: getEpgEntries returns the loader's stored list of
 * Attribute values, and reset invalidates that loader.
 */
package com.dorvovex.tv.api;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.loaders.VodStoreLoader;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.model.content.Attribute;
import com.dorvovex.tv.cache.ClientConfig;

import java.util.List;

public class EpgCacheService extends BaseService {

    private VodStoreLoader epgCache;

    public EpgCacheService(AppComponent appComponent, ClientConfig clientConfig, TokenProvider accountProvider) {
        super(appComponent, clientConfig, accountProvider);

        // Created with the same component, config and token provider that are passed to the base
        // service.
        epgCache = new VodStoreLoader(appComponent, clientConfig, accountProvider);
    }

    @Override
    public void reset() {
        epgCache.invalidate();
    }

    public k<List<Attribute>> getEpgEntries() {
        // Delegates directly, with no filtering or copying here.
        return epgCache.getStoredTime();
    }

}
