/*
 * Caches a channel list, fetched from the backend repository's getChannelList with the stored
 * token, in the channel store under the key "RadioChannelsDataLoader". store clears the store and
 * then saves the array, and onCleared clears it. loadRadioChannel and loadRadioChannels wrap
 * RadioChannelTask and RadioChannelsTask for the inherited load, and only the list call takes a
 * refresh flag. Validity is 28800000, shared with the other channel loaders.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import java.util.List;

public class RadioChannelsDataLoader extends CachedDataSource<List<Channel>> {

    public RadioChannelsDataLoader(AppComponent component, ClientConfig clientConfig, TokenProvider tokenProvider) {
        super(component, clientConfig, tokenProvider);
    }

    public k<Channel> loadRadioChannel(String id) {
        return load(false, new RadioChannelTask(this, id));
    }

    public k<List<Channel>> loadRadioChannels(boolean forceRefresh) {
        // A requested refresh is turned off while session expiry is active, matching isValid,
        // which reports the cache valid in that state.
        if(SessionExpiry.isActive()) {
            forceRefresh = false;
        }
        return load(forceRefresh, new RadioChannelsTask(this));
    }

    @Override
    public void store(List<Channel> data) {
        contextProvider.getChannelStore().clearAll();
        contextProvider.getChannelStore().saveChannels(data.toArray(new Channel[data.size()]));
    }

    @Override
    public k<List<Channel>> fetch() {
        return config.backendRepository.getChannelList(storage.getToken(), false);
    }

    @Override
    public void onCleared() {
        contextProvider.getChannelStore().clearAll();
    }

    @Override
    public long getValidityPeriod() {
        return 28800000;
    }

    @Override
    public String getKey() {
        return "RadioChannelsDataLoader";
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
