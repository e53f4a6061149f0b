/*
 * View callbacks: showSeries delivers loaded details, refresh shows placeholder content.
 */
package com.dorvovex.tv.feature.vod.detail2;

import com.dorvovex.tv.api.model.detail.Show;

interface SeriesDetailView {
    void showSeries(Show details);
    void refresh();
}
