package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.home.Broadcast;

import java.util.List;

import c.a.b.b_2;
import c.a.o;

/**
 * Observer to get the response with the list of items.
 */
class ItemsLoadObserver implements o<List<Broadcast>> {

    // original section to update after the load
    final BannerBatchLoader owner;

    /**
     * ItemsLoadObserver constructor. It takes as input the original parent section
     *
     * @param owner
     */
    ItemsLoadObserver(BannerBatchLoader owner) {
        this.owner = owner;
    }

    /**
     * Store locally the subscription of the load
     *
     * @param d
     */
    @Override
    public void a(b_2 d) {
        owner.addSubscription(d);
    }

    /**
     * In case of failure we only report that the load ended without results
     *
     * @param e
     */
    @Override
    public void a(Throwable e) {
        owner.onLoadResult(false);
    }

    /**
     * Publishes results and handles the parent callback of load completion
     */
    @Override
    public void a(List<Broadcast> listResponse) {

        // A null or empty response leaves the current items and position untouched and reports
        // false.
        boolean result = false;

        if (listResponse != null && !listResponse.isEmpty()) {
            // Position 2 is set only here, after the items have been replaced.
            result = true;

            // push the new results to the visible list
            owner.getData().setItems(listResponse);

            // broadcast data fetched
            owner.getData().setPosition(2);
        }

        // callback loaded
        owner.onLoadResult(result);
    }

    /**
     * Ignoring generic callback
     */
    @Override
    public void A() {
    }
}
