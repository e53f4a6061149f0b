/*
 * Switches the shared TabSelector to the radio tab when its view is clicked, then notifies the
 * optional TabSelectedListener, so the tab views already show radio when the callback runs.
 */
package com.dorvovex.tv.channellist.model;

import android.view.View;

class RadioTabClickListener implements View.OnClickListener {
    final TabSelector tabSelector;
    final TabSelector.TabSelectedListener listener;

    RadioTabClickListener(TabSelector tabSelector, TabSelector.TabSelectedListener listener) {
        this.tabSelector = tabSelector;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        tabSelector.setSelectedTab(TabSelector.TAB_RADIO);
        if (listener != null) {
            listener.onTabSelected(TabSelector.TAB_RADIO);
        }
    }
}
