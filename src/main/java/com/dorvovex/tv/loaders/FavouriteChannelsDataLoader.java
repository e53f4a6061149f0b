/*
 * Keeps channel time slots (ChannelWindow) for one group in the channel time-slot store, keyed
 * "FavouriteChannelsDataLoader". loadFavourites records the group id and passes a
 * FavouriteChannelsTask to the inherited load. fetch then asks the schedule source for that group
 * with the stored token, and store swaps the store contents for the result. The validity period is
 * read from AppPreferences, not a constant.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.schedule.model.ChannelWindow;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import java.util.List;

public class FavouriteChannelsDataLoader extends CachedDataSource<List<ChannelWindow>> {

    /**
     * Shared state between loadFavourites and fetch: fetch reads whatever id the latest
     * loadFavourites call set, a later call for another group replaces it, and it is null until
     * the first call.
     */
    private String groupId;

    public FavouriteChannelsDataLoader(AppComponent appComponent, ClientConfig clientConfig, TokenProvider tokenProvider) {
        super(appComponent, clientConfig, tokenProvider);
    }

    public k<List<ChannelWindow>> loadFavourites(String groupId) {
        this.groupId = groupId;
        return load(false, new FavouriteChannelsTask(this));
    }

    @Override
    public void store(List<ChannelWindow> data) {
        contextProvider.getChannelTimeSlotStore().clearAll();
        // The whole store is cleared first, so slots from a previously requested group do not
        // remain next to the new ones.
        contextProvider.getChannelTimeSlotStore().insertTimeSlots(data.toArray(new ChannelWindow[data.size()]));
    }

    @Override
    public k<List<ChannelWindow>> fetch() {
        return config.scheduleSource.fetchChannelSchedule(groupId, storage.getToken());
    }

    @Override
    public void onCleared() {
        contextProvider.getChannelTimeSlotStore().clearAll();
    }

    @Override
    public long getValidityPeriod() {
        return AppPreferences.getInstance().getFavouriteChannelsExpirationMillis();
    }

    @Override
    public String getKey() {
        return "FavouriteChannelsDataLoader";
    }

    @Override
    public boolean isValid() {
        // cached data counts as valid while the session expiry is active
        if(SessionExpiry.isActive()) {
            return true;
        }
        return super.isValid();
    }
}
