/*
 * Forwards a season choice to SeriesDetailAdapter.selectSeason, then records a channel-filter
 * detail state with NavigationTracker, so the adapter is updated before the tracking call.
 */
package com.dorvovex.tv.guide;

import com.dorvovex.tv.tracking2.NavigationTracker;

/**
 * Represents the selection listener class for attached spinner view.
 */
class FilterSelectionHandler implements SeriesDetailAdapter.OnSeasonSelectedListener {

    final SeriesDetailAdapter adapter;

    FilterSelectionHandler(SeriesDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSeasonSelected(int position) {
        adapter.selectSeason(position);

        NavigationTracker.getInstance().trackState("channel-filter", "detail", null);
    }
}
