/*
 * Keeps the bootstrap EndpointConfig in AppPreferences. fetch asks ConfigService for it, store
 * writes it and onCleared removes it. Two entry points call the inherited load with a task that
 * reads the stored copy back.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.endpoint.ConfigService;
import com.dorvovex.tv.endpoint.config.EndpointConfig;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.cache.ClientConfig;

public class BootstrapDataLoader extends CachedDataSource<EndpointConfig> {

    public BootstrapDataLoader(AppComponent contextProvider, ClientConfig config, TokenProvider storage) {
        super(contextProvider, config, storage);
    }

    @Override
    public void store(EndpointConfig data) {
        AppPreferences.getInstance().setBootstrap(data);
    }

    @Override
    public k<EndpointConfig> fetch() {
        ConfigService configService = config.configService;
        TokenProvider tokenProvider = storage;
        // A missing TokenProvider yields a null token rather than an exception, whereas the other
        // loaders here call storage.getToken() with no such check.
        String token = tokenProvider == null ? null : tokenProvider.getToken();
        return configService.fetchConfig(token);
    }

    @Override
    public void onCleared() {
        AppPreferences.getInstance().clearBootstrap();
    }

    @Override
    public long getValidityPeriod() {
        // 8 × 60 × 60 × 1000 = 28,800,000, which is eight hours in milliseconds.
        return 8 * 60 * 60 * 1000;
    }

    @Override
    public String getKey() {
        return "BootstrapDataLoader";
    }

    public k<EndpointConfig> getStoredTime() {
        // The flag is true only while AppPreferences holds no bootstrap.
        return load(AppPreferences.getInstance().getBootstrap() == null, new BootstrapCheckTask(this));
    }

    public k<EndpointConfig> removeTimestamp() {
        return load(true, new BootstrapFetchTask(this));
    }
}
