/*
 * Forwards a tab pick to the adapter callbacks only when callbacks exist, the id differs from the
 * holder's selectedTab and the holder isn't ignoring selections. The holder's selectedTab is
 * updated before the callback runs.
 */
package com.dorvovex.tv.feature.recording.list;

import com.dorvovex.tv.widget.customTab.TabView;

class TabSelectionListener implements TabView.TabListener {
    final TabsViewHolder presenter;
    final RecordingListAdapter.AdapterCallbacks listener;

    TabSelectionListener(TabsViewHolder presenter, RecordingListAdapter.AdapterCallbacks listener) {
        this.presenter=presenter;
        this.listener=listener;
    }

    @Override
    public void onItemSelected(final String id) {
        if (this.listener != null &&
                !this.presenter.selectedTab.equals(id) &&
                !this.presenter.ignoreSelection) {
            this.presenter.selectedTab = id;
            this.listener.onTabSelected(id);
        }
        // Reset on every call, so the ignore flag that bindTabs sets swallows exactly one
        // selection event.
        this.presenter.ignoreSelection = false;
    }
}
