/*
 * Loads channels for a search and narrows them by a title query that ignores case. load disposes
 * earlier subscriptions first. It then uses the channels field or, while that is null, a source
 * built from synced source data and the channel manager's current channels. It passes the channels
 * through CachingChannelsMapper and hands the result to the one observer built in the constructor.
 * setQuery reloads only when the query really changes.
 */
package com.dorvovex.tv.channelsearch;

import java.util.ArrayList;
import java.util.List;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.DisposableList;

class ChannelSearchPresenter implements ChannelSearchContract {
    static final String TAG = "com.dorvovex.tv.c.n.b.p";
    List<Channel> channels;
    List<Channel> filteredChannels;
    ChannelSearchListener listener;
    private String query;
    DisposableList disposables;
    private final io.reactivex.Observer<List<Channel>> observer;

    public ChannelSearchPresenter(ChannelSearchListener listener) {
        this.listener = listener;
        this.query = "";
        this.disposables = new DisposableList();
        this.observer = createObserver();
    }

    /**
     * Keeps, in input order, the channels whose title contains the query regardless of case.
     * Channels with no title are dropped, and the empty query keeps every titled channel.
     */
    List<Channel> filterByQuery(List<Channel> channels) {
        List<Channel> tmp = new ArrayList<>();

        for (Channel channel : channels) {
            if (channel.getTitle() != null
                    && channel.getTitle().toLowerCase().contains(
                    query.toLowerCase())) {
                tmp.add(channel);
            }
        }
        return tmp;
    }

    private io.reactivex.Observer<List<Channel>> createObserver() {
        return new ChannelsObserver(this);
    }

    @Override
    public void load() {
        dispose();
        c.a.k source;
        // clearChannels sets this field back to null, so the next load fetches channels again
        // instead of reusing them.
        if (channels == null) {
            c.a.k remote = ServiceLocator.channelManager.getCurrentChannels()
                    .b(new ChannelsConsumer(this));
            source = c.a.k.a(
                    ServiceLocator.sourceService.fetchSyncedData()
                            .b(new ErrorChannelsMapper(this)),
                    remote);
        } else {
            source = c.a.k.b(channels);
        }
        // limit is true only for a non-empty query, so the initial empty query gives false.
        boolean limit = !(query == null || query.isEmpty());
        source
                .b(c.a.i.a_2.a())
                .b(new CachingChannelsMapper(this, limit))
                .a(c.a.a.b.b_2.a())
                .a(observer);
    }

    @Override
    public void setQuery(String query) {
        // Null and unchanged queries return without reloading. Otherwise filteredChannels is
        // dropped before the new query is stored and loaded.
        if (query == null) {
            return;
        }
        if (query.equals(this.query)) {
            return;
        }
        this.filteredChannels = null;
        this.query = query;

        load();
    }

    @Override
    public String getQuery() {
        return this.query;
    }

    public void clearChannels() {
        this.channels = null;
    }

    @Override
    public void dispose() {
        this.disposables.disposeAll();
    }
}
