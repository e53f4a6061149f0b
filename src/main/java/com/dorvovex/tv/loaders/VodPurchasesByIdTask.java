/*
 * Reads purchases from the purchase store by domain 1 and the asset id given to the two-argument
 * VodPurchasesLoader.loadPurchases; domain 1 is the same value that loader's store and onCleared
 * use.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.cache.refresh.Loader;
import java.util.List;

class VodPurchasesByIdTask implements Loader<List<AssetDetails>> {

    private final VodPurchasesLoader owner;

    private final String key;

    VodPurchasesByIdTask(VodPurchasesLoader owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public List<AssetDetails> run() {
        return owner.contextProvider.getPurchaseStore().findByDomainAndContainer(1, key);
    }
}
