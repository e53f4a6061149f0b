/*
 * Combiner that takes an Asset, its Attribute list and a Subscription, and builds store entries
 * with OfferHelper.buildCatalogEntries. It sets them as the availability stores of the
 * ContentDetail captured at construction and returns that same object. The captured detail is
 * changed in place, so every call sets its stores again.
 */
package com.dorvovex.tv.feature.base.detail;

import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.Attribute;
import com.dorvovex.tv.model.content.StoreInfo;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.feature.vod.helper.OfferHelper;

import java.util.List;

class DetailsCombiner implements c.a.d.e_2<Asset, List<Attribute>, Subscription, ContentDetail> {

    final DetailRepository owner;
    final ContentDetail item;

    DetailsCombiner(DetailRepository detailRepository, ContentDetail contentDetail) {
        this.owner = detailRepository;
        this.item = contentDetail;
    }

    @Override
    public ContentDetail a(Asset asset, List<Attribute> list, Subscription subscription)
            throws Exception {
        List<StoreInfo> items = OfferHelper.buildCatalogEntries(asset, list, subscription);
        item.setAvailabilityStores(items);
        return item;
    }
}
