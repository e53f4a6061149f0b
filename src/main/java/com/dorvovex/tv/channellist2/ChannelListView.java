/*
 * Receives the channel keys that a view should display.
 */
package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.session.ItemKey;

import java.util.List;

interface ChannelListView {
    void showChannels(List<ItemKey> channels);
}
