/*
 * Passes TabView selections on to the holder's TabChangeListener, updating selectedTab first, but
 * only when a listener is set, the id differs and suppression is off.
 */
package com.dorvovex.tv.guide;

import com.dorvovex.tv.widget.customTab.TabView;

class TabSelectionListener implements TabView.TabListener {

    final TabViewHolder holder;

    TabSelectionListener(TabViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemSelected(String tabId) {
        if (holder.listener != null && !holder.selectedTab.equals(tabId) && !holder.suppressCallback) {
            // Update selected tab:
            holder.selectedTab = tabId;

            // Notify listener about a tab-change:
            holder.listener.onTabChanged(tabId);
        }
        // Cleared on every selection, so the flag set in TabViewHolder.bind swallows only the next
        // callback.
        holder.suppressCallback = false;
    }
}
