/*
 * Click handler that builds a details URL from the held season's series id, with the "series" and
 * "vod" arguments, and hands it to the ShareManager singleton to share.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.view.View;

import com.dorvovex.tv.app.UrlBuilder;
import com.dorvovex.tv.share.ShareManager;
import com.dorvovex.tv.api.model.detail.Season;

class SeriesClickListener implements View.OnClickListener {
    final VodItemViewHolder owner;
    final Season series;

    SeriesClickListener(VodItemViewHolder holder, Season season) {
        owner = holder;
        series = season;
    }

    @Override
    public void onClick(View view) {
        String url = UrlBuilder.detailsUrl("series", "vod", series.getSeriesId());
        ShareManager.getInstance().share(url);
    }
}
