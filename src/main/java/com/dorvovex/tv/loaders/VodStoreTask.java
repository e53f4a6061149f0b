/*
 * Returns every Attribute held by the store from getStoreStore, the list VodStoreLoader.store
 * fills, as the Loader for VodStoreLoader.getStoredTime.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.model.content.Attribute;
import com.dorvovex.tv.cache.refresh.Loader;
import java.util.List;

class VodStoreTask implements Loader<List<Attribute>> {

    private final VodStoreLoader owner;

    VodStoreTask(VodStoreLoader owner) {
        this.owner = owner;
    }

    @Override
    public List<Attribute> run() {
        return owner.contextProvider.getStoreStore().getAll();
    }
}
