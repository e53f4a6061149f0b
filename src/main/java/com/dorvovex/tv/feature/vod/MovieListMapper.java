/*
 * Maps a list of Show entries to Broadcast items through the presenter's mapItem, with the
 * localized titles map passed alongside.
 */
package com.dorvovex.tv.feature.vod;

import com.dorvovex.tv.api.model.detail.Show;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.BiFunction;

class MovieListMapper implements BiFunction<List<Show>, Map<String, LocalizedTitle>, List<Broadcast>> {

    final VodListPresenter presenter;

    MovieListMapper(VodListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<Broadcast> apply(List<Show> obj, Map<String, LocalizedTitle> titles) throws Exception {
        // Null or empty input yields null rather than an empty list, so consumers must handle a
        // null result.
        List<Broadcast> result = null;
        if (obj !=null && !obj.isEmpty()) {
            result = new ArrayList<>();
            for (Show item : obj) {
                if (item.getId() ==null) {
                    continue;
                }
                // Entries without an id are skipped above. Each remaining one is mapped with the
                // constant 6, where SeriesListMapper passes 1.
                result.add(presenter.mapItem(item, titles, 6));
            }
        }
        return result;
    }
}
