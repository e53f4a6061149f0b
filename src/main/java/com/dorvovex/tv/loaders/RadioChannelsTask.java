/*
 * Returns the whole channel list from the channel store of the owning RadioChannelsDataLoader, the
 * store its store method fills and onCleared empties.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.model.channel.Channel;
import java.util.List;

class RadioChannelsTask implements Loader<List<Channel>> {

    final RadioChannelsDataLoader loader;

    RadioChannelsTask(RadioChannelsDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public List<Channel> run() {
        return loader.contextProvider.getChannelStore().getChannelList();
    }
}
