/*
 * Reads all stored ChannelWindow entries from the time-slot store of the owning
 * FavouriteChannelsDataLoader; it takes no group id, so it returns the store's content whichever
 * group was requested.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.schedule.model.ChannelWindow;
import java.util.List;

class FavouriteChannelsTask implements Loader<List<ChannelWindow>> {

    final FavouriteChannelsDataLoader loader;

    FavouriteChannelsTask(FavouriteChannelsDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public List<ChannelWindow> run() {
        return loader.contextProvider.getChannelTimeSlotStore().getAllTimeSlots();
    }
}
