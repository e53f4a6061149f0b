/*
 * Callback the model receives with each bound item; both of its methods take an item id.
 */
package com.dorvovex.tv.feature.base.detail;

public interface PlaybackCallback {
    void onPlay(String id);

    void onBackRequested(String id);
}
