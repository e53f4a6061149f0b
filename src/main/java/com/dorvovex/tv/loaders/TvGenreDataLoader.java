/*
 * Caches the TV genre list in the TV genre store. fetch gets the list from contentApi, store
 * replaces the whole store and onCleared empties it. Two entry points read the stored titles back
 * by language through load.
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

public class TvGenreDataLoader extends CachedDataSource<List<LocalizedTitle>> {

    public TvGenreDataLoader(AppComponent contextProvider, ClientConfig config, TokenProvider storage) {
        super(contextProvider, config, storage);
    }

    @Override
    public void store(List<LocalizedTitle> data) {
        // Clearing first leaves the store holding exactly the fetched list.
        contextProvider.getTvGenreStore().clear();
        contextProvider.getTvGenreStore().insertAll(data);
    }

    @Override
    public k<List<LocalizedTitle>> fetch() {
        return config.contentApi.getGenres();
    }

    @Override
    protected void onCleared() {
        contextProvider.getTvGenreStore().clear();
    }

    @Override
    public long getValidityPeriod() {
        // The long literal keeps 60 × 24 × 60 × 60 × 1000 = 5,184,000,000, which is sixty days in
        // milliseconds, from overflowing int.
        return 60L * 24 * 60 * 60 * 1000;
    }

    @Override
    public String getKey() {
        return "TvGenre";
    }

    public k<Map<String, LocalizedTitle>> getStoredTime() {
        return load(false, new TvGenreByLocaleTask(this));
    }

    public k<Map<String, LocalizedTitle>> removeTimestamp() {
        return load(false, new TvGenreByEnglishTask(this));
    }

    @Override
    public boolean isValid() {
        // While SessionExpiry is active this returns true without asking super.isValid().
        return SessionExpiry.isActive() || super.isValid();
    }
}
