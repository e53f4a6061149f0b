/*
 * Merges the AssetDetails list and Show it receives into the detail pair. It finds the show season
 * whose number equals the asset's season number, then appends to the pair's list the first
 * AssetDetails whose container id equals the show id or that season's id. The same pair object is
 * changed and returned.
 */
package com.dorvovex.tv.feature.vod.detail;

import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.api.model.detail.Season;
import com.dorvovex.tv.api.model.detail.Show;
import com.dorvovex.tv.model.content.Asset;

import java.util.List;

/**
 * Adds the asset details matching the show or its season
 */
class TrailerMatchMerger implements c.a.d.b_2<List<AssetDetails>, Show, a.b.h.i.l<Asset, List<AssetDetails>>> {

    final a.b.h.i.l pair;
    final VodDetailPresenter presenter;

    TrailerMatchMerger(VodDetailPresenter presenter, a.b.h.i.l ontentPair){
        this.presenter = presenter;
        this.pair = ontentPair;
    }

    @Override
    public a.b.h.i.l<Asset, List<AssetDetails>> apply(List<AssetDetails> assetDetailsList, Show show) throws Exception {

        // If no season number matches, season stays a newly built Season, and its id is the one
        // compared below.
        ContentItem season = new Season();
        for (Season seasonLocal : show.getSeasons()) {
            if (seasonLocal.getSeasonNumber() == (((Asset) pair.a_5).getSeasonNumber())) {
                season = seasonLocal;
                break;
            }
        }

        for (AssetDetails assetDetails1 : assetDetailsList) {
            if (assetDetails1.getContainerIdentifier().equals(show.getId()) || assetDetails1.getContainerIdentifier().equals(season.getId())) {
                ((List<AssetDetails>) pair.b).add(assetDetails1);
                // Only the first match is added, even when several details match.
                break;
            }
        }
        return pair;
    }
}
