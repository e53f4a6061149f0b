/*
 * Returns the full bouquet list from the lineup cache of the owning LineupListDataLoader; that
 * loader's store, saveLineup and onCleared decide what the cache holds.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.bouquet.model.Bouquet;
import java.util.List;

class LineupListTask implements Loader<List<Bouquet>> {

    final LineupListDataLoader loader;

    LineupListTask(LineupListDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public List<Bouquet> run() {
        return loader.contextProvider.getLineupCache().loadLineups();
    }
}
