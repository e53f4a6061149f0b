package com.dorvovex.tv.api;

import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.loaders.DownloadDataLoader;
import com.dorvovex.tv.filter.ContentFilter;
import com.dorvovex.tv.filter.model.ContentItem;
import com.dorvovex.tv.cache.ClientConfig;

import java.util.List;

/**
 * Every method reads or writes the download store in the client config. None of them makes a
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

    public List<ContentItem> getFilteredItems(ContentFilter type) {
        return client.getDownloadStore().getAssetDownloadList(type);
    }

    public void addItem(ContentItem source) {
        client.getDownloadStore().insertDownload(source);
    }

    /**
     * Items are removed by id, while addItem takes the whole ContentItem.
     */
    public void removeItem(String id) {
        client.getDownloadStore().deleteAssetById(id);
    }

    public ContentItem getItemById(String sourceId) {
        return client.getDownloadStore().getAssetDownloadByAssetId(sourceId);
    }

    /**
     * Returns the next pending download.
     */
    public ContentItem getCurrent() {
        return client.getDownloadStore().getNextPendingAssetDownload2();
    }
}
