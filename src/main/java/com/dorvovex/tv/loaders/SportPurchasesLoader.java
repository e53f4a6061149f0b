/*
 * Cached source of purchase history. fetch asks the backend repository using the current token,
 * store rewrites the domain 4 records in the purchase store, and reads go through
 * SportPurchasesCallable. While SessionExpiry is active, expiry is suppressed twice:
 * getSportPurchases forces expire to false and isValid reports true.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;

import java.util.List;

public class SportPurchasesLoader extends CachedDataSource<List<AssetDetails>> {
    public SportPurchasesLoader(AppComponent contextProvider, ClientConfig config, TokenProvider tokenProvider) {
        super(contextProvider, config, tokenProvider);
    }

    public k<List<AssetDetails>> getSportPurchases(boolean expire) {
        // Forcing expire off means load is never asked to expire the cache while the
        // session-expiry flag is set.
        if (SessionExpiry.isActive()) {
            expire = false;
        }

        return load(expire, new SportPurchasesCallable(this));
    }

    @Override
    public void store(List<AssetDetails> data) {
        // Deleting first clears the previous domain 4 records, so an empty list leaves nothing
        // stored for that domain.
        contextProvider.getPurchaseStore().deleteByDomain(4);
        contextProvider.getPurchaseStore().insertAll(data.toArray(new AssetDetails[data.size()]));
    }

    @Override
    public k<List<AssetDetails>> fetch() {
        return config.backendRepository.getPurchaseHistory(storage.getToken());
    }

    @Override
    protected void onCleared() {
        contextProvider.getPurchaseStore().deleteByDomain(4);
    }

    @Override
    public long getValidityPeriod() {
        // 270,000 is four and a half minutes in milliseconds, far shorter than the eight-hour
        // loaders.
        return 270000L;
    }

    @Override
    public String getKey() {
        return "SportPurchasesDataLoader";
    }

    @Override
    public boolean isValid() {
        if (SessionExpiry.isActive()) {
            return true;
        }
        return super.isValid();
    }
}
