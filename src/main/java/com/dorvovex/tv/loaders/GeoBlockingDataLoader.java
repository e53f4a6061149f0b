/*
 * Keeps a single geo-targeting flag in AppPreferences under the key "GeoBlockingDataLoader". fetch
 * asks the config service for a ContentArea, store saves only its getInContentArea value, and
 * onCleared clears that preference. getStoredTime passes a GeoBlockingCheckTask to the inherited
 * load, so its result type is Boolean, not ContentArea. Validity is 28800000, as for the channel
 * loaders.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.contentarea.model.ContentArea;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.cache.ClientConfig;

public class GeoBlockingDataLoader extends CachedDataSource<ContentArea> {

    public GeoBlockingDataLoader(AppComponent appComponent, ClientConfig clientConfig, TokenProvider tokenProvider) {
        super(appComponent, clientConfig, tokenProvider);
    }

    @Override
    public void store(ContentArea data) {
        AppPreferences.getInstance().setGeoTargeting(data.getInContentArea());
    }

    @Override
    public k<ContentArea> fetch() {
        return config.configService.fetchGeoTargeting();
    }

    @Override
    protected void onCleared() {
        AppPreferences.getInstance().clearGeoTargeting();
    }

    @Override
    public long getValidityPeriod() {
        return 28800000;
    }

    @Override
    public String getKey() {
        return "GeoBlockingDataLoader";
    }

    public k<Boolean> getStoredTime() {
        return load(false, new GeoBlockingCheckTask(this));
    }
}
