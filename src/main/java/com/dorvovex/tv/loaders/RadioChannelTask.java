/*
 * Reads one Channel by id through getChannelStore of the owning RadioChannelsDataLoader, not
 * through the getChannelDatabase accessor that ChannelsDataLoader uses.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.model.channel.Channel;

class RadioChannelTask implements Loader<Channel> {

    final RadioChannelsDataLoader loader;
    final String channelId;

    RadioChannelTask(RadioChannelsDataLoader loader, String channelId) {
        this.loader = loader;
        this.channelId = channelId;
    }

    @Override
    public Channel run() {
        return loader.contextProvider.getChannelStore().getChannel(channelId);
    }
}
