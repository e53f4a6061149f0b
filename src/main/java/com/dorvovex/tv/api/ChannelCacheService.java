/*
 * Exposes a VodGenreLoader as a service: getChannelMap returns the loader's stored map of
 * LocalizedTitle values by String key, and reset invalidates that loader.
 */
package com.dorvovex.tv.api;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.loaders.VodGenreLoader;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.cache.ClientConfig;

import java.util.Map;

public class ChannelCacheService extends BaseService {

    private VodGenreLoader cache;

    public ChannelCacheService(AppComponent appComponent, ClientConfig clientConfig, TokenProvider accountProvider) {
        super(appComponent, clientConfig, accountProvider);

        // The loader gets the same component, config and token provider as the base service, so
        // both work against one account.
        cache = new VodGenreLoader(appComponent, clientConfig, accountProvider);
    }

    @Override
    public void reset() {
        // Only this service's loader is invalidated; no other cache is touched here.
        cache.invalidate();
    }

    public k<Map<String, LocalizedTitle>> getChannelMap() {
        return cache.getStoredTime();
    }
}
