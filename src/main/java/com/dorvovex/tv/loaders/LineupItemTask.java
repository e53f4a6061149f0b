/*
 * Finds one Bouquet by the id captured at construction, in the lineup cache of the owning
 * LineupListDataLoader that its store and saveLineup write to.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.bouquet.model.Bouquet;

class LineupItemTask implements Loader<Bouquet> {

    final LineupListDataLoader loader;
    final String channelId;

    LineupItemTask(LineupListDataLoader loader, String channelId) {
        this.loader = loader;
        this.channelId = channelId;
    }

    @Override
    public Bouquet run() {
        return loader.contextProvider.getLineupCache().findLineup(channelId);
    }
}
