/*
 * Relays adapter selection events to ChannelListFragment: a newly selected index goes to
 * jumpToPage, and a deselected index is shifted by computeScrollOffset before it is passed to the
 * adapter's c.
 */
package com.dorvovex.tv.channellist2;

class FragmentSelectionListener implements ChannelListAdapter.OnChannelSelectionListener {
    final ChannelListFragment fragment;

    FragmentSelectionListener(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelSelected(int focused) {
        fragment.jumpToPage(focused);
    }

    @Override
    public void onChannelDeselected(int focused) {
        focused = focused + fragment.computeScrollOffset(focused);
        fragment.channelAdapter.c(focused);
    }
}
