/*
 * Handles tab clicks from the custom tab view for VideosFragment; null ids are ignored.
 */
package com.dorvovex.tv.feature.vod;

import com.dorvovex.tv.widget.customTab.TabView;

class VodTabSelectListener implements TabView.TabListener {

    final VideosFragment fragment;

    VodTabSelectListener(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String tabId) {
        if (tabId != null) {
            // selectedTab is stored before tabIndexOf runs, so the index passed to selectTab is
            // that of the new tab.
            fragment.selectedTab = tabId;
            fragment.onDone();
            fragment.presenter.selectTab(fragment.tabIndexOf(fragment.selectedTab));
        }
    }

}
