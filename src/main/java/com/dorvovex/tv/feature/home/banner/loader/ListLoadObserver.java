package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;

import c.a.b.b_2;
import c.a.o;

/**
 * Observer for the response of the fetching in favourites to update items
 */
class ListLoadObserver implements o<List<Broadcast>> {

    // original section to update after the load
    final FavouritesSection owner;

    ListLoadObserver(FavouritesSection owner) {
        this.owner = owner;
    }

    /**
     * Store the current subscription
     * @param d
     */
    @Override
    public void a(b_2 d) {
        this.owner.addSubscription(d);
    }

    /**
     * Ends the loading with a failure
     * @param e
     */
    @Override
    public void a(Throwable e) {
        // A failure reports false without touching the current items.
        owner.onLoadResult(false);
    }

    /**
     * Publishes the loaded items and finishes the load
     */
    @Override
    public void a(List<Broadcast> listResponse) {
        // Only non-empty data goes on to checkAvailability. A null or empty response clears the visible
        // items by publishing an empty list and reports false.
        if (listResponse != null && !listResponse.isEmpty()) {

            // publish the content to the list
            owner.updateItems(listResponse);

            // we proceed with the items
            owner.checkAvailability();
        } else {
            // publish an empty list
            owner.updateItems(new ArrayList<Broadcast>());
            owner.onLoadResult(false);
        }
    }

    @Override
    public void A() {

    }
}
