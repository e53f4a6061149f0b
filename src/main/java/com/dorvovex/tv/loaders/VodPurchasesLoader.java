/*
 * Caches the user's purchases in the purchase store under domain 1. fetch requests them from the
 * backend with the token, store replaces the domain 1 rows and onCleared deletes them. Both
 * loadPurchases overloads read the rows back through load.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import java.util.List;

public class VodPurchasesLoader extends CachedDataSource<List<AssetDetails>> {

    public VodPurchasesLoader(AppComponent contextProvider, ClientConfig config, TokenProvider storage) {
        super(contextProvider, config, storage);
    }

    public k<List<AssetDetails>> loadPurchases(boolean forceReload) {
        // While SessionExpiry is active, the caller's forceReload is replaced by false; for
        // example, true with an active SessionExpiry passes false.
        return load(SessionExpiry.isActive() ? false : forceReload, new VodPurchasesTask(this));
    }

    public k<List<AssetDetails>> loadPurchases(boolean forceReload, String assetId) {
        return load(SessionExpiry.isActive() ? false : forceReload, new VodPurchasesByIdTask(this, assetId));
    }

    @Override
    public void store(List<AssetDetails> data) {
        contextProvider.getPurchaseStore().deleteByDomain(1);
        // deleteByDomain runs first so that rows missing from the new list do not linger in domain
        // 1.
        contextProvider.getPurchaseStore().insertAll(data.toArray(new AssetDetails[data.size()]));
    }

    @Override
    public k<List<AssetDetails>> fetch() {
        return config.backendRepository.getPurchases(storage.getToken());
    }

    @Override
    protected void onCleared() {
        contextProvider.getPurchaseStore().deleteByDomain(1);
    }

    @Override
    public long getValidityPeriod() {
        // 4.5 × 60 × 1000 = 270,000.0, which the cast to long turns into 270,000, or four and a
        // half minutes in milliseconds.
        return (long) (4.5 * 60 * 1000);
    }

    @Override
    public String getKey() {
        return "VodPurchasesDataLoader";
    }

    @Override
    public boolean isValid() {
        return SessionExpiry.isActive() || super.isValid();
    }
}
