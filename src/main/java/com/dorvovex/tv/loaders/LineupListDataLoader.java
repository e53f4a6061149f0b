/*
 * Caches bouquets in the lineup cache under the key "LineupListDataLoader". fetch asks the backend
 * repository for lineups with the stored token, store clears the cache and then saves the fetched
 * array, and onCleared clears it. loadLineup and loadLineups wrap LineupItemTask and
 * LineupListTask for the inherited load, and only loadLineups takes a refresh flag. Validity is
 * 28800000.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import java.util.List;

public class LineupListDataLoader extends CachedDataSource<List<Bouquet>> {

    public LineupListDataLoader(AppComponent component, ClientConfig clientConfig, TokenProvider tokenProvider) {
        super(component, clientConfig, tokenProvider);
    }

    public k<Bouquet> loadLineup(String id) {
        return load(false, new LineupItemTask(this, id));
    }

    /**
     * Writes a single bouquet straight into the cache, bypassing load; unlike store, it clears
     * nothing first.
     */
    public void saveLineup(Bouquet bouquet){
        contextProvider.getLineupCache().saveLineups(bouquet);
    }

    public k<List<Bouquet>> loadLineups(boolean forceRefresh) {
        // During session expiry a requested refresh is dropped; isValid likewise returns true
        // then.
        if(SessionExpiry.isActive()) {
            forceRefresh = false;
        }
        return load(forceRefresh, new LineupListTask(this));
    }

    @Override
    public void store(List<Bouquet> data) {
        contextProvider.getLineupCache().clearLineups();
        contextProvider.getLineupCache().saveLineups(data.toArray(new Bouquet[data.size()]));
    }

    @Override
    public k<List<Bouquet>> fetch() {
        return config.backendRepository.getLineups(storage.getToken(), false);
    }

    @Override
    protected void onCleared() {
        contextProvider.getLineupCache().clearLineups();
    }

    @Override
    public long getValidityPeriod() {
        return 28800000;
    }

    @Override
    public String getKey() {
        return "LineupListDataLoader";
    }

    @Override
    public boolean isValid() {
        // cached data counts as valid while the session expiry is active
        if(SessionExpiry.isActive()) {
            return true;
        }
        return super.isValid();
    }
}
