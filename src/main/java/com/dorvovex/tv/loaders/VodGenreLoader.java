/*
 * Caches the VOD genre list in the VOD genre store. fetch gets the list from contentApi, store
 * replaces the store's contents and onCleared empties it. getStoredTime reads titles for the
 * current language through VodGenreTask.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import java.util.List;
import java.util.Map;

public class VodGenreLoader extends CachedDataSource<List<LocalizedTitle>> {

    public VodGenreLoader(AppComponent contextProvider, ClientConfig config, TokenProvider storage) {
        super(contextProvider, config, storage);
    }

    @Override
    public void store(List<LocalizedTitle> data) {
        // Clearing before insertAll leaves exactly the fetched list in the store.
        contextProvider.getVodGenreStore().clear();
        contextProvider.getVodGenreStore().insertAll(data);
    }

    @Override
    public k<List<LocalizedTitle>> fetch() {
        return config.contentApi.getVodGenres();
    }

    @Override
    protected void onCleared() {
        contextProvider.getVodGenreStore().clear();
    }

    @Override
    public long getValidityPeriod() {
        // The long literal avoids int overflow, since the product is 5,184,000,000, which is sixty
        // days in milliseconds.
        return 60L * 24 * 60 * 60 * 1000;
    }

    @Override
    public String getKey() {
        return "VodGenre";
    }

    public k<Map<String, LocalizedTitle>> getStoredTime() {
        return load(false, new VodGenreTask(this));
    }

    @Override
    public boolean isValid() {
        // True while SessionExpiry is active; otherwise super.isValid() decides.
        return SessionExpiry.isActive() || super.isValid();
    }
}
