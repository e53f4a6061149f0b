/*
 * Merges five detail sources into one pair of an Asset and an AssetDetails list. It resolves the
 * asset's genre ids against the localized title map and attaches catalog entries built by
 * OfferHelper from the attributes and subscription. For assets with a non-empty series id, it also
 * passes the same pair to VodDetailPresenter.loadDataDetails before returning it.
 */
package com.dorvovex.tv.feature.vod.detail;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.Attribute;
import com.dorvovex.tv.feature.vod.helper.OfferHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Combiner for VOD detail data
 */
class VodDetailCombiner implements c.a.d.g_2<
        Asset,
        Map<String, LocalizedTitle>,
        List<Attribute>,
        Subscription,
        List<AssetDetails>,
        a.b.h.i.l<Asset, List<AssetDetails>>> {

    final VodDetailPresenter presenter;

    VodDetailCombiner(VodDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public a.b.h.i.l<Asset, List<AssetDetails>> a(Asset asset, Map<String, LocalizedTitle> localizedTitles, List<Attribute> attributes, Subscription subscription, List<AssetDetails> assetDetails) throws Exception {

        List<LocalizedTitle> genres2 = new ArrayList<>();

        // Unknown genre ids, a missing id list or a missing map are skipped, so genres2 is empty
        // rather than null; ids [a, b] with only a in the map give one genre.
        if (asset.getGenreIds() != null && localizedTitles != null) {
            for (String genreId : asset.getGenreIds()) {
                if (localizedTitles.get(genreId) != null) {
                    genres2.add(localizedTitles.get(genreId));
                }
            }
        }

        asset.setGenres2(genres2);
        asset.setAvailabilityStores(OfferHelper.buildCatalogEntries(asset, attributes, subscription));

        // A null details list becomes an empty mutable list, so the pair's list is never null.
        List<AssetDetails> assetDetails2 = assetDetails == null ? new ArrayList<>() : assetDetails;
        a.b.h.i.l<Asset, List<AssetDetails>> pair = new a.b.h.i.l<>(asset, assetDetails2);

        if (asset.getSeriesId() != null && !asset.getSeriesId().isEmpty()) {
            presenter.loadDataDetails(pair);
        }
        return pair;
    }

}
