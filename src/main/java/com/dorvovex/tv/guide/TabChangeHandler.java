/*
 * Applies a tab change to SeriesDetailAdapter: for a new id it stores it, rebuilds items from the
 * series for that id parsed as an integer, syncs them against items2, and shows MainActivity's
 * navigation bar.
 */
package com.dorvovex.tv.guide;

import com.dorvovex.tv.feature.main.MainActivity;

class TabChangeHandler implements TabViewHolder.TabChangeListener {

    final SeriesDetailAdapter adapter;

    TabChangeHandler(SeriesDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (!adapter.selectedTabId.equals(tabId)) {
            adapter.selectedTabId = tabId;
            adapter.syncItems(adapter.buildItems(adapter.series, Integer.valueOf(adapter.selectedTabId)), adapter.items2);
            if (adapter.context instanceof MainActivity) {
                ((MainActivity) adapter.context).getNavigation().setVisible(true);
            }
        }
    }
}
