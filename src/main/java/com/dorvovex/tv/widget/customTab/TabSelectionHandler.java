/*
 * Tab callback for TabView in which only c does anything: it forwards an item id to TabView's
 * listener.
 */
package com.dorvovex.tv.widget.customTab;

import android.support.design.widget.TabLayout;

class TabSelectionHandler implements TabLayout.c_2 {
    final TabView tabView;

    TabSelectionHandler(TabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void a(TabLayout.f_2 tab) {
    }

    @Override
    public void b(TabLayout.f_2 tab) {
    }

    @Override
    public void c(TabLayout.f_2 tab) {
        // The value of tab.c() indexes items, and the id is sent only when a listener is set, the
        // index is in range and the item is enabled.
        if (tabView.listener != null && tabView.items != null && tabView.items.size() > tab.c() && tabView.items.get(tab.c()).isEnabled()) {
            tabView.listener.onItemSelected(tabView.items.get(tab.c()).getId());
        }
    }
}
