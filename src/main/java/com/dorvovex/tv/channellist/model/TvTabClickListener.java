/*
 * Switches the shared TabSelector to the TV tab when its view is clicked, then notifies the
 * listener if one was supplied.
 */
package com.dorvovex.tv.channellist.model;

import android.view.View;

class TvTabClickListener implements View.OnClickListener {
    final TabSelector tabSelector;
    final TabSelector.TabSelectedListener listener;

    TvTabClickListener(TabSelector tabSelector, TabSelector.TabSelectedListener listener) {
        this.tabSelector = tabSelector;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        tabSelector.setSelectedTab(TabSelector.TAB_TV);
        if (listener != null) {
            listener.onTabSelected(TabSelector.TAB_TV);
        }
    }
}
