/*
 * Loader that reads the purchase records stored under domain 4 in the owner's purchase store, the
 * same domain SportPurchasesLoader clears and rewrites.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.asset.model.AssetDetails;

import java.util.List;

class SportPurchasesCallable implements Loader<List<AssetDetails>> {
    final SportPurchasesLoader owner;
    SportPurchasesCallable(SportPurchasesLoader owner) {
        this.owner = owner;
    }
    @Override
    public List<AssetDetails> run() {
        return owner.contextProvider.getPurchaseStore().findByDomain(4);
    }
}
