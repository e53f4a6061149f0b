/*
 * Converts Asset entries into Broadcast items by calling the presenter's mapItem with the titles
 * map and the constant 1.
 */
package com.dorvovex.tv.feature.vod;

import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.BiFunction;

class SeriesListMapper implements BiFunction<List<Asset>, Map<String, LocalizedTitle>, List<Broadcast>> {

    final VodListPresenter presenter;

    SeriesListMapper(VodListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<Broadcast> apply(List<Asset> obj, Map<String, LocalizedTitle> titles) throws Exception {
        // The result stays null when the input is null or empty, matching MovieListMapper. Input
        // whose ids are all null instead gives an empty list.
        List<Broadcast> result = null;
        if (obj !=null && !obj.isEmpty()) {
            result = new ArrayList<>();
            for (Asset item : obj) {
                if (item.getId() ==null) {
                    continue;
                }
                result.add(presenter.mapItem(item, titles, 1));
            }
        }
        return result;
    }
}
