/*
 * Callbacks for the video screen: Broadcast lists, id lists, series, and the empty, error and
 * content states.
 */
package com.dorvovex.tv.feature.vod;

import com.dorvovex.tv.home.Broadcast;

import java.util.List;

public interface VodView {
    void showItems(List<Broadcast> broadcasts);
    void showIds(List<String> ids);
    void showSeries(List<Broadcast> broadcasts);
    void showEmpty();
    void showError();
    void showContent();
}
