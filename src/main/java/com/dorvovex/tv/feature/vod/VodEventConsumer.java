/*
 * Reacts to event-bus objects for VideosFragment: a Banner triggers refreshDownloadedItems, and a
 * SessionHolder reloads the current tab through the presenter. Any other object is ignored.
 */
package com.dorvovex.tv.feature.vod;

import com.dorvovex.tv.model.Banner;
import com.dorvovex.tv.model.SessionHolder;

import io.reactivex.functions.Consumer;

class VodEventConsumer implements Consumer<Object> {

    final VideosFragment fragment;

    VodEventConsumer(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        if (o instanceof Banner) {
            fragment.refreshDownloadedItems();
        } else if (o instanceof SessionHolder) {
            fragment.presenter.refreshTab(fragment.tabIndexOf(fragment.selectedTab));
        }
    }

}
