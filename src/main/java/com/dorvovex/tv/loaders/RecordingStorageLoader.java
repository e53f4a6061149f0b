/*
 * Cached source of recording storage usage. fetch asks the recording service using the current
 * token, store keeps the result in AppPreferences, and onCleared removes it. getUsage passes its
 * expire flag and a StorageDataCallable, which reads the stored value back, to load.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.d.d.k.c.usage.StorageUsage;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.cache.ClientConfig;

public class RecordingStorageLoader extends CachedDataSource<StorageUsage> {
    public RecordingStorageLoader(AppComponent contextProvider, ClientConfig config, TokenProvider tokenProvider) {
        super(contextProvider, config, tokenProvider);
    }

    public k<StorageUsage> getUsage(boolean expire) {
        return load(expire, new StorageDataCallable(this));
    }

    @Override
    public void store(StorageUsage data) {
        AppPreferences.getInstance().setStorage(data);
    }

    @Override
    public k<StorageUsage> fetch() {
        return config.recordingService.getStorage(storage.getToken());
    }

    @Override
    public void onCleared() {
        // Removes the usage value that store wrote to AppPreferences.
        AppPreferences.getInstance().clearStorage();
    }

    @Override
    public long getValidityPeriod() {
        // Eight hours if counted in milliseconds, as for the recording list.
        return 28800000L;
    }

    @Override
    public String getKey() {
        return "RecordingStorageDataLoader";
    }
}
