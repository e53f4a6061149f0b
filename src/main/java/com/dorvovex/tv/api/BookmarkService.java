package com.dorvovex.tv.api;

import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.loaders.DownloadDataLoader;
import com.dorvovex.tv.filter.ContentFilter;
import com.dorvovex.tv.core.data.filter.model.FilterItem;
import com.dorvovex.tv.cache.ClientConfig;

import java.util.List;

/**
 * Every method reads or writes the filter item cache in clientConfig. None of them makes a
 * request.
 */
public class BookmarkService extends BaseService {

    private final DownloadDataLoader repository;

    public BookmarkService(AppComponent context, ClientConfig clientConfig, TokenProvider sessionManager) {
        super(context, clientConfig, sessionManager);
        repository = new DownloadDataLoader(context, clientConfig, sessionManager);
    }

    @Override
    public void reset() {
    }

    public List<FilterItem> getFilteredItems(ContentFilter type) {
        return clientConfig.getFilterItemCache().getItems(type);
    }

    public void addItem(FilterItem source) {
        clientConfig.getFilterItemCache().addItem(source);
    }

    /**
     * Items are removed by id, while addItem takes the whole FilterItem.
     */
    public void removeItem(String id) {
        clientConfig.getFilterItemCache().removeItem(id);
    }

    public FilterItem getItemById(String sourceId) {
        return clientConfig.getFilterItemCache().getItem(sourceId);
    }

    /**
     * Returns the item the filter cache holds as current.
     */
    public FilterItem getCurrent() {
        return clientConfig.getFilterItemCache().getCurrent();
    }
}
