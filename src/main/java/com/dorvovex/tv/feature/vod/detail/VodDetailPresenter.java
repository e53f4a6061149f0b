/*
 * Supplies the data flows for the VOD detail page. readState combines five service sources through
 * VodDetailCombiner into the Asset and AssetDetails pair. loadMainData adds the trailer match from
 * recordings and the series' brief item. The similar-items path picks ids from the asset's
 * similars and maps the returned assets to Broadcasts.
 */
package com.dorvovex.tv.feature.vod.detail;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.content.model.SimilarItem;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.feature.base.detail.DetailPresenter;
import com.dorvovex.tv.feature.base.detail.ItemListener;
import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter binding for the Vod movie item
 */
public class VodDetailPresenter extends DetailPresenter<a.b.h.i.l<Asset, List<AssetDetails>>, Broadcast> {

    private VodDetailFragment fragment;

    VodDetailPresenter(ItemListener<a.b.h.i.l<Asset, List<AssetDetails>>, Broadcast> listener) {
        super(listener);
        // fragment is set only when the listener is a VodDetailFragment; otherwise it stays null.
        if (listener instanceof VodDetailFragment) {
            this.fragment = (VodDetailFragment) listener;
        }
    }

    @Override
    protected c.a.k<a.b.h.i.l<Asset, List<AssetDetails>>> loadMainData(a.b.h.i.l<Asset, List<AssetDetails>> pair) {
        // A pair missing its asset or its list is returned as is, without service calls.
        if (pair.a_5 != null && pair.b != null) {
            return c.a.k.a(
                    ServiceLocator.contentManager.getRecordings(false), ServiceLocator.epgService.getBriefItem(pair.a_5.getGlobalSeriesId()), new TrailerMatchMerger(this, pair)
            );
        } else {
            return c.a.k.b(pair);
        }
    }

    @Override
    public c.a.k<List<Broadcast>> loadSimilarData(List<SimilarItem> similarAssets) {
        ArrayList<Broadcast> similarItems = new ArrayList<>();
        if (similarAssets == null || similarAssets.isEmpty()) {
            return c.a.k.<List<Broadcast>>b(similarItems);
        }
        List<String> ids = new ArrayList<>();
        for (SimilarItem item : similarAssets) {
            // Only similars with domain type 1, kind 3 and a non-null id are requested; if none
            // qualify, getGuideItems is still called with an empty id list.
            if (item.getDomainType() == 1 && item.getKind() == 3 && item.getId() != null) {
                ids.add(item.getId());
            }
        }
        return ServiceLocator.epgService.getGuideItems(ids, true).a(new ContentMapper(this));
    }

    @Override
    public List<SimilarItem> extractSimilarIds(a.b.h.i.l<Asset, List<AssetDetails>> asset) {
        // A null pair or a null asset gives an empty list.
        if (asset != null && asset.a_5 != null) {
            return asset.a_5.getSimilars();
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public c.a.k<a.b.h.i.l<Asset, List<AssetDetails>>> readState(String itemId) {
        return c.a.k.a(
                ServiceLocator.epgService.getSeriesItem(itemId),
                ServiceLocator.channelCacheService.getChannelMap(),
                ServiceLocator.epgCacheService.getEpgEntries(),
                ServiceLocator.contentManager.getSubscription(),
                ServiceLocator.contentManager.getSortedRecordings(false, itemId),
                new VodDetailCombiner(this));
    }

}
