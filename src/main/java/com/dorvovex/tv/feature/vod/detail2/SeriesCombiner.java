/*
 * Fills a Show from a language map, a subscription, asset details and rating attributes by handing
 * all five to FilmFillHelper.fillSeries, then sorts its seasons and returns that same Show
 * instance; SeriesPresenter2 passes it as the last argument of its load chain.
 */
package com.dorvovex.tv.feature.vod.detail2;

import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.api.model.detail.Show;
import com.dorvovex.tv.model.content.Attribute;
import com.dorvovex.tv.feature.vod.helper.FilmFillHelper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

class SeriesCombiner implements c.a.d.g_2<Show, Map<String, LocalizedTitle>, Subscription, List<AssetDetails>, List<Attribute>, Show> {

    final SeriesPresenter2 presenter;

    SeriesCombiner(SeriesPresenter2 seriesPresenter2) {
        this.presenter = seriesPresenter2;
    }

    @Override
    public Show a(Show series, Map<String, LocalizedTitle> languageMap, Subscription subscription,
                        List<AssetDetails> assetDetailsList, List<Attribute> ratings) throws Exception {
        FilmFillHelper.fillSeries(series, languageMap, subscription, assetDetailsList, ratings);
        // A null season list skips the sort; otherwise Collections.sort reorders the list in place
        // by its elements' natural order.
        if (series.getSeasons() != null) {
            Collections.sort(series.getSeasons());
        }

        return series;
    }
}
