/*
 * Caches the channel list in the channel database under the key "ChannelsDataLoader". fetch asks
 * the backend repository for channels with the stored token, store replaces the database contents,
 * and onCleared empties it. Each public load method wraps a task object and hands it, with a
 * refresh flag, to the inherited load; only loadChannelList lets a caller ask for a refresh. The
 * validity period is 28800000, the same figure the radio and lineup loaders return.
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

public class ChannelsDataLoader extends CachedDataSource<List<Channel>> {

    public ChannelsDataLoader(AppComponent component, ClientConfig clientConfig, TokenProvider tokenProvider) {
        super(component, clientConfig, tokenProvider);
    }

    public k<Channel> loadChannel(int worldId){
        return load(false, new WorldFetchTask(this, worldId));
    }

    public k<List<Channel>> loadChannels(List<Integer> ids, boolean favourites){
        return load(false, new WorldsListFetchTask(this, ids, favourites));
    }

    public k<List<Channel>> loadChannelList(boolean forceRefresh){
        // A caller's forceRefresh of true becomes false during session expiry, in line with
        // isValid, which also reports the cache valid then.
        if(SessionExpiry.isActive()) {
            forceRefresh = false;
        }
        return load(forceRefresh, new WorldsListTask(this));
    }

    @Override
    public void store(List<Channel> data) {
        // The clear runs before the upsert; reversing the two would wipe the freshly written
        // channels.
        contextProvider.getChannelDatabase().clearAll();
        contextProvider.getChannelDatabase().upsertChannels(data.toArray(new Channel[data.size()]));
    }

    @Override
    public k<List<Channel>> fetch() {
        return config.backendRepository.getChannels(storage.getToken(), false);
    }

    @Override
    public void onCleared() {
        contextProvider.getChannelDatabase().clearAll();
    }

    @Override
    public long getValidityPeriod() {
        return 28800000;
    }

    @Override
    public String getKey() {
        return "ChannelsDataLoader";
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
