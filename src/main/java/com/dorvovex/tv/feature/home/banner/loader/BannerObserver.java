/*
 * Passes the combined bouquet banner list to BouquetBannerLoader. The handle given to the first a
 * goes to addSubscription. A null or empty list is stored as an empty list and reported as a
 * failed load. A non-empty list is stored and then checked with checkAvailability. An error is
 * reported as a failed load.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;

import c.a.b.b_2;
import c.a.o;

class BannerObserver implements o<List<Broadcast>> {

    final BouquetBannerLoader loader;

    BannerObserver(BouquetBannerLoader section) {
        this.loader = section;
    }

    @Override
    public void a(b_2 d) {
        loader.addSubscription(d);
    }

    @Override
    public void a(List<Broadcast> broadcastList) {

        if (broadcastList == null || broadcastList.isEmpty()) {
            loader.updateItems(new ArrayList<Broadcast>());
            loader.onLoadResult(false);
        } else {
            loader.updateItems(broadcastList);
            loader.checkAvailability();
        }

    }

    @Override
    public void a(Throwable e) {
        loader.onLoadResult(false);
    }

    @Override
    public void A() {
    }
}
