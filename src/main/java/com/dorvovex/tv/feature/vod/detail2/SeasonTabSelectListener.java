/*
 * Applies a tab tap to the adapter: records the new season index, rebuilds the episode rows, then
 * informs the episode select listener with that season.
 */
package com.dorvovex.tv.feature.vod.detail2;

class SeasonTabSelectListener implements SeasonTabHolder.TabSelectListener {

    final SeriesAdapter adapter;

    SeasonTabSelectListener(SeriesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTabSelected(int position) {
        // Out-of-range positions and a repeat of the current season are ignored, so nothing is
        // rebuilt for a re-tap.
        if (position < adapter.seriesDetail.getSeasons().size() && adapter.selectedSeason != position) {
            adapter.selectedSeason = position;
            adapter.reloadSelectedSeason();

            if (adapter.episodeSelectListener != null && adapter.seriesDetail.getSeasons() != null && adapter.seriesDetail.getSeasons().size() > position) {
                adapter.episodeSelectListener.onEpisodeSelected(adapter.seriesDetail.getSeasons().get(position));
            }
        }
    }
}
