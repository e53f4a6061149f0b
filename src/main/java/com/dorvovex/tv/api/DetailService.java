/*
 * Wraps a WorldsDataLoader: getDetail loads a ScreenResponse for an id, isReady reports whether
 * the loader holds valid data, and reset invalidates the loader.
 */
package com.dorvovex.tv.api;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.loaders.WorldsDataLoader;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.layout.api.model.ScreenResponse;
import com.dorvovex.tv.cache.ClientConfig;

public class DetailService extends BaseService {

    private WorldsDataLoader detailRepository;

    public DetailService(AppComponent appComponent, ClientConfig clientConfig, TokenProvider accountProvider) {
        super(appComponent, clientConfig, accountProvider);
        // Built from the base service's inputs, so loads use the same account token source.
        detailRepository = new WorldsDataLoader(appComponent, clientConfig, accountProvider);
    }

    public k<ScreenResponse> getDetail(String id) {
        return detailRepository.loadWorld(id);
    }

    @Override
    public void reset() {
        detailRepository.invalidate();
    }

    public boolean isReady() {
        // Reads the loader's own validity; this class tracks none of its own.
        return detailRepository.isValid();
    }
}
