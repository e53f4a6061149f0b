/*
 * Combines a rented and a purchased asset list with the current subscription into one list of
 * Broadcast items for a single tab. Each kept asset becomes a Broadcast and goes into the
 * presenter's grouping map, rented ones before purchased ones. The presenter then filters that map
 * by the tab type given at construction.
 */
package com.dorvovex.tv.feature.vod;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.home.Broadcast;

import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Function3;

class MergedVideosMapper implements Function3<List<AssetDetails>, List<AssetDetails>, Subscription, List<Broadcast>> {

    final VodListPresenter presenter;
    final int tabType;

    MergedVideosMapper(VodListPresenter presenter, int tab) {
        this.presenter = presenter;
        this.tabType = tab;
    }

    @Override
    public List<Broadcast> apply(List<AssetDetails> rented, List<AssetDetails> purchased, Subscription subscription) throws Exception {
        HashMap map = new HashMap<>();
        long now = DateUtils.currentTimeMillis();
        for (AssetDetails detail : rented) {
            // An asset is dropped only when it has expired and the subscription grants no access.
            // For example, with expiration 1000 and now 2000 it is skipped unless isAccessible
            // returns true.
            if (now > detail.getExpiration() && !EntitlementUtils.isAccessible(subscription)) {
                continue;
            }
            Broadcast item = ItemMapper.fromEpisodeItem(detail);
            presenter.addToGroup(map, item);
        }
        for (AssetDetails detail : purchased) {
            if (now > detail.getExpiration() && !EntitlementUtils.isAccessible(subscription)) {
                continue;
            }
            Broadcast item = ItemMapper.fromEpisodeItem(detail);
            presenter.addToGroup(map, item);
        }

        return presenter.filterByType(map, tabType);
    }
}
