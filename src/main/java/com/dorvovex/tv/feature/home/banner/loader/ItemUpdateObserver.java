package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.broadcast.model.BroadcastContent;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.Logger;

import java.util.ArrayList;
import java.util.List;

import c.a.b.b_2;
import c.a.o;

/**
 * Generic observer for items update after batch loading
 */
class ItemUpdateObserver implements o<List<BroadcastContent>> {

    // original section to update after the fetch
    final BannerBatchLoader owner;

    /**
     * Observer constructor. It takes as input the original owner
     *
     * @param owner
     */
    ItemUpdateObserver(BannerBatchLoader owner) {
        this.owner = owner;
    }

    /**
     * Store the subscription to the section
     *
     * @param d
     */
    @Override
    public void a(b_2 d) {
        this.owner.addSubscription(d);
    }

    /**
     * In case of error in the update batch fetch we just log it
     *
     * @param e
     */
    @Override
    public void a(Throwable e) {
        // A failed detail fetch leaves the items unchanged and publishes nothing.
        Logger.error("TAG", "errore", e);
    }

    /**
     * Callback that gets the content details to be used on banner items
     */
    @Override
    public void a(List<BroadcastContent> listResponse) {

        // Expired items are collected here and removed after the loop, because removing from the
        // list while iterating it would throw ConcurrentModificationException. This runs once per
        // batch response, so items can be published several times.
        List<Broadcast> toBeRemoved = new ArrayList<>();

        // now we update items related broadcasts
        for (Broadcast channel : owner.getData().getItems()) {
            // finding the update for the items
            for (BroadcastContent update : listResponse) {
                // we apply only if the id is consistent
                if (update.getId() != null && update.getId().equalsIgnoreCase(channel.getId())) {

                    // set the item related ids
                    channel.setRelatedBrodcastId(update.getRelatedBroadcastIds());

                    // set the related broadcasts
                    channel.setRelatedSportBroadcast(update.getBroadcasts());
                    // Only the first entry whose id matches, ignoring case, is applied.
                    break;
                }
            }

            // we need to ensure we don't have already expired items
            if (channel.getEndMillis() <= DateUtils.currentTime()) {
                // An item that ends exactly at the current time also counts as expired.
                toBeRemoved.add(channel);
            }
        }

        // we remove expired items
        owner.getData().getItems().removeAll(toBeRemoved);

        // publish the remaining items
        owner.publishItems(owner.getData().getItems());
    }

    /**
     * Ignoring generic callback
     */
    @Override
    public void A() {
    }
}
