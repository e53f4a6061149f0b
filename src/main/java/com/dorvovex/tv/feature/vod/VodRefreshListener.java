/*
 * Pull-to-refresh reloads the tab currently selected in VideosFragment, turning its id into an
 * index with tabIndexOf.
 */
package com.dorvovex.tv.feature.vod;

import android.support.v4.widget.SwipeRefreshLayout;

class VodRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final VideosFragment fragment;

    VodRefreshListener(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.refreshTab(fragment.tabIndexOf(fragment.selectedTab));
    }
}
