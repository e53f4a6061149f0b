/*
 * Turns a list of seasons and a lookup map into Broadcast items by passing each season with an id
 * to VodListPresenter.mapItem as kind 7. VodListPresenter.loadSeries supplies both inputs and
 * hands the result to VodDetailsObserver.
 */
package com.dorvovex.tv.feature.vod;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.api.model.detail.Season;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ItemMapper implements c.a.d.b_2<List<Season>, Map<String, LocalizedTitle>, List<Broadcast>> {
    final VodListPresenter presenter;

    ItemMapper(VodListPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public List<Broadcast> apply(List<Season> seasons, Map<String, LocalizedTitle>map) throws Exception {
        // Stays null, not an empty list, when there are no seasons, so whatever consumes the
        // result must accept null.
        List<Broadcast> items = null;
        if (seasons != null && !seasons.isEmpty()) {
            items = new ArrayList<>();
            for (Season season : seasons) {
                if (season.getId() == null) {
                    continue;
                }
                items.add(presenter.mapItem(season, map, 7));
            }
        }
        return items;
    }
}
