/*
 * Caches the VOD store Attribute list in the store returned by getStoreStore. fetch gets the list
 * from contentApi, store replaces all entries and onCleared clears them. getStoredTime returns
 * every stored entry through VodStoreTask.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.model.content.Attribute;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import java.util.List;

public class VodStoreLoader extends CachedDataSource<List<Attribute>> {

    public VodStoreLoader(AppComponent contextProvider, ClientConfig config, TokenProvider storage) {
        super(contextProvider, config, storage);
    }

    @Override
    public void store(List<Attribute> data) {
        // Clearing first keeps only the fetched list.
        contextProvider.getStoreStore().clear();
        contextProvider.getStoreStore().insertAll(data);
    }

    @Override
    public k<List<Attribute>> fetch() {
        return config.contentApi.getVodStores();
    }

    @Override
    protected void onCleared() {
        contextProvider.getStoreStore().clear();
    }

    @Override
    public long getValidityPeriod() {
        // 60L keeps 5,184,000,000, which is sixty days in milliseconds, from overflowing int.
        return 60L * 24 * 60 * 60 * 1000;
    }

    @Override
    public String getKey() {
        return "VodStore";
    }

    public k<List<Attribute>> getStoredTime() {
        return load(false, new VodStoreTask(this));
    }

    @Override
    public boolean isValid() {
        // True while SessionExpiry is active; otherwise super.isValid() decides.
        return SessionExpiry.isActive() || super.isValid();
    }
}
