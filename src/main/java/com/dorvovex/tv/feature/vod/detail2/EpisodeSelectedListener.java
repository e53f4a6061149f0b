/*
 * Relays a season selection from the adapter to the fragment, which reloads the cover and title
 * images; a null season is ignored.
 */
package com.dorvovex.tv.feature.vod.detail2;

import com.dorvovex.tv.api.model.detail.Season;

class EpisodeSelectedListener implements SeriesAdapter.EpisodeSelectListener {

    final VodSeriesDetailFragment fragment;

    EpisodeSelectedListener(VodSeriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEpisodeSelected(Season season) {
        if (season != null) {
            fragment.showEpisode(season);
        }
    }
}
