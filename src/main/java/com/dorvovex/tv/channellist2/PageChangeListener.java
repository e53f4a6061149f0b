package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.channellist.model.TabSelector;

/**
 * Forwards a tab selection to ChannelListFragment.resetAndUpdate, which shows that tab's channels.
 */
class PageChangeListener implements TabSelector.TabSelectedListener {

    final ChannelListFragment fragment;

    PageChangeListener(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int position) {
        fragment.resetAndUpdate(position, false);
    }
}
