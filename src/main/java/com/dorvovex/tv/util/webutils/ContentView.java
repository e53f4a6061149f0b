/*
 * View contract for the routes ContentPresenter chooses for actions posted from web content.
 */
package com.dorvovex.tv.util.webutils;

import com.dorvovex.tv.launch.ItemOpener;
import com.dorvovex.tv.feature.base.launch.ChannelView;
import com.dorvovex.tv.guide.Series;
import com.dorvovex.tv.home.Broadcast;

/**
 * Content view.
 */
public interface ContentView extends ItemOpener, ChannelView {

    void playItem(Broadcast item);

    /**
     * startFrom receives the presenter's channel-change position, 0, 1 or 2.
     */
    void playItemAt(Broadcast item, int startFrom);

    void playTarget(Series series);

    void openUrl(String url);

    void removeItem(Broadcast item);

    void startItemAt(Broadcast item, int ccPosition);

    void reload();
}
