/*
 * Passes a fetched banner list to BannerFetcher, storing a non-empty list and running
 * checkAvailability, or storing an empty list and reporting a failed load. On every result, empty
 * or not, the current time is first recorded in lastFetchTime. An error leaves lastFetchTime
 * unchanged and reports a failed load.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;

import c.a.b.b_2;
import c.a.o;

class TimedBannerObserver implements o<List<Broadcast>> {

    final BannerFetcher loader;

    TimedBannerObserver(BannerFetcher section) {
        this.loader = section;
    }

    @Override
    public void a(b_2 d) {
        loader.addSubscription(d);
    }

    @Override
    public void a(List<Broadcast> broadcastList) {
        loader.lastFetchTime = DateUtils.currentTimeMillis();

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
