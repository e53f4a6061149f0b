/*
 * Callback through which a loaded list of channels is handed on.
 */
package com.dorvovex.tv.channelsearch;

import java.util.List;

import com.dorvovex.tv.model.channel.Channel;

public interface ChannelSearchListener {
    void onChannelsLoaded(List<Channel> channels);
}
