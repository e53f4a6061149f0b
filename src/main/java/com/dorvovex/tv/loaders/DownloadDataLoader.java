/*
 * Declares a CachedDataSource of ContentItem identified by the key "DownloadDataLoader", with a
 * validity period of zero. It keeps no store of its own, so store and onCleared change no state,
 * and the only value a caller can rely on is the key.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.filter.model.ContentItem;
import com.dorvovex.tv.cache.ClientConfig;

public class DownloadDataLoader extends CachedDataSource<ContentItem> {

    public DownloadDataLoader(AppComponent component, ClientConfig clientConfig, TokenProvider tokenProvider) {
        super(component, clientConfig, tokenProvider);
    }

    @Override
    public void store(ContentItem data) {

    }

    @Override
    public k<ContentItem> fetch() {
        return null;
    }

    @Override
    protected void onCleared() {

    }

    @Override
    public long getValidityPeriod() {
        return 0;
    }

    @Override
    public String getKey() {
        return "DownloadDataLoader";
    }
}
