package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.home.banner.BannerModel;
import com.dorvovex.tv.widget.card.RecordingLoaders;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import c.a.a.b.b_2;
import c.a.i.a_2;
import c.a.k;

/**
 * Loader for sections that load data in batches
 */
class BannerBatchLoader extends CachedBannerLoader {

    /**
     * BannerBatchLoader constructor
     *
     * @param bannerModel
     */
    BannerBatchLoader(BannerModel bannerModel) {
        super(bannerModel);
    }

    /**
     * Publish item to the data source and invoke methods
     *
     * @param updatedItems
     */
    final void publishItems(List<Broadcast> updatedItems) {
        // we finally update the items of the list
        RecordingLoaders.loadStatus(k.b(updatedItems))
                .b(a_2.b())
                .a(b_2.a())
                .a(new ItemsLoadObserver(this));
    }

    /**
     * Single call load of the content for the fetched list
     *
     * @param contentIds ContentId list
     */
    private void fetchDetails(List<String> contentIds) {

        // An empty id list sends no request, so no observer runs and nothing is published for it.
        if (contentIds.size() > 0) {
            // in this case we need to load the contents to update the response list
            ServiceLocator.epgService.getDetails(contentIds)
                    .b(a_2.b())
                    .a(b_2.a())
                    .a(new ItemUpdateObserver(this));
        }
    }

    /**
     * Fetching the detail for items in this section in batches of 25 ids
     */
    @Override
    void fetchBannerItems() {

        // Missing or empty items mean there is nothing to fetch, and no request is made.
        if (getData() == null || getData().getItems() == null || getData().getItems().isEmpty()) {
            return;
        }

        List<String> buffer = new ArrayList<>();
        int itemCount = 0;
        // Every 25 ids form one request, and the last partial batch is sent at the final item. For
        // example, 60 items give batches of 25, 25 and 10.
        for (Broadcast channel : getData().getItems()) {
            itemCount += 1;
            // we just add the item to buffer
            buffer.add(channel.getId());

            // duplicated ids are removed before the batch is fetched
            if (buffer.size() == 25 || itemCount == getData().getItems().size()) {
                // Duplicates are dropped only within one batch, so an id that appears in two
                // batches is requested twice. The HashSet does not keep the item order.
                Set<String> hashSet = new HashSet<>(buffer);
                fetchDetails(new ArrayList<>(hashSet));

                buffer.clear();
            }
        }

    }
}
