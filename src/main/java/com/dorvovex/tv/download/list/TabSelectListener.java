/*
 * Stores the chosen tab id, calls the owner's onDone, then refreshes the list with that tab's
 * filter; a null id is ignored entirely.
 */
package com.dorvovex.tv.download.list;

import com.dorvovex.tv.widget.customTab.TabView;

class TabSelectListener implements TabView.TabListener {
    final DownloadsFragment owner;

    TabSelectListener(DownloadsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(String id) {
        if (id != null) {
            owner.selectedTab = id;
            owner.onDone();
            owner.refreshList();
        }

    }
}
