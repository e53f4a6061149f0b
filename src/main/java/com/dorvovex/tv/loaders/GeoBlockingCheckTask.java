/*
 * Answers from the geo-targeting flag saved in AppPreferences, which GeoBlockingDataLoader.store
 * writes, and reads none of the loader's own fields.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.util.AppPreferences;

class GeoBlockingCheckTask implements Loader<Boolean> {

    final GeoBlockingDataLoader loader;

    GeoBlockingCheckTask(GeoBlockingDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public Boolean run() {
        return AppPreferences.getInstance().isGeoTargeting();
    }
}
