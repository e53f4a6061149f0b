/*
 * Serves banner items already held in the model. fetch reports a failed load when there are none
 * and runs checkAvailability otherwise, and stop always reloads.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.feature.home.banner.BannerModel;

public class CachedBannerLoader extends BaseBannerSection {

    CachedBannerLoader(BannerModel data) {
        super(data);
    }

    @Override
    public void stop() {
        load();
    }

    @Override
    void fetch() {
        getData().setPosition(1);

        if (getData().getItems() != null && !getData().getItems().isEmpty()) {
            checkAvailability();
        } else {
            onLoadResult(false);
        }
    }
}
