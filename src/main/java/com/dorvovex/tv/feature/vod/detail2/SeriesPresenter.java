/*
 * Presenter contract: start loading a series by id, and dispose when the fragment is done with it.
 */
package com.dorvovex.tv.feature.vod.detail2;

interface SeriesPresenter {
    void loadSeries(String seriesId);
    void dispose();
}
