/*
 * Stores each received package list into ItemCache, replacing any earlier one, so later checks can
 * reuse it without a new subscription request.
 */
package com.dorvovex.tv.filter2;

import com.dorvovex.tv.subscription.model.MediaPackage;

import java.util.List;

class CacheListConsumer implements c.a.d.d_2<List<MediaPackage>> {

    final ItemCache cache;

    CacheListConsumer(ItemCache cache) {
        this.cache = cache;
    }


    @Override
    public void accept(List<MediaPackage> packages) throws Exception {
        this.cache.items = packages;
    }
}
