/*
 * Reads all purchases stored under domain 1 as the Loader for the one-argument
 * VodPurchasesLoader.loadPurchases; domain 1 matches what that loader's store writes.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.cache.refresh.Loader;
import java.util.List;

class VodPurchasesTask implements Loader<List<AssetDetails>> {

    private final VodPurchasesLoader owner;

    VodPurchasesTask(VodPurchasesLoader owner) {
        this.owner = owner;
    }

    @Override
    public List<AssetDetails> run() {
        return owner.contextProvider.getPurchaseStore().findByDomain(1);
    }
}
