/*
 * Calls VideosFragment makes on its presenter: initial load, and refresh or selection of a tab by
 * index.
 */
package com.dorvovex.tv.feature.vod;

public interface VideosPresenter {
    void loadVideos();

    void refreshTab(int index);

    void selectTab(int index);
}
