/*
 * Runs searches through a FavouriteChannelsDataLoader created at construction. search passes the
 * query to that loader's loadFavourites, and reset invalidates the loader.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.loaders.FavouriteChannelsDataLoader;
import com.dorvovex.tv.schedule.model.ChannelWindow;
import java.util.List;

public class SearchManager extends BaseService {

    private final FavouriteChannelsDataLoader searchCache;

    public SearchManager(AppComponent context, ClientConfig client, TokenProvider accountProvider) {
        super(context, client, accountProvider);
        searchCache = new FavouriteChannelsDataLoader(context, client, accountProvider);
    }

    public c.a.k<List<ChannelWindow>> search(String query) {
        return searchCache.loadFavourites(query);
    }

    @Override
    public void reset() {
        searchCache.invalidate();
    }
}
