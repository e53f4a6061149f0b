/*
 * Returns the panels saved in the home screen cache of the owning HomeScreenDataLoader, the cache
 * that loader's store fills and onCleared empties.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.layout.api.model.Panel;
import java.util.List;

class HomeScreenTask implements Loader<List<Panel>> {

    final HomeScreenDataLoader loader;

    HomeScreenTask(HomeScreenDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public List<Panel> run() {
        return loader.contextProvider.getHomeScreenCache().loadBanners();
    }
}
