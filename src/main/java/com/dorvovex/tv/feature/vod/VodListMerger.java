/*
 * Builds a Broadcast list from ContentDetail entries using the presenter's mapDetail and the
 * localized titles map.
 */
package com.dorvovex.tv.feature.vod;

import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function3;

class VodListMerger implements Function3<List<ContentDetail>, Map<String, LocalizedTitle>, Subscription, List<Broadcast>> {

    final VodListPresenter presenter;

    VodListMerger(VodListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<Broadcast> apply(List<ContentDetail> items, Map<String, LocalizedTitle> titles, Subscription userInfo) throws Exception {
        List<Broadcast> result = new ArrayList<>();
        // Null or empty input gives an empty list, unlike MovieListMapper and SeriesListMapper,
        // which return null.
        if (items==null || items.isEmpty()) {
            return  result;
        } else {
            result = new ArrayList<>();
            for (ContentDetail detail : items) {
                // Entries without an id are skipped, so the result can be shorter than the input.
                if (detail.getId()==null) {
                    continue;
                }
                result.add(presenter.mapDetail(detail, titles));
            }
        }
        return result;
    }
}
