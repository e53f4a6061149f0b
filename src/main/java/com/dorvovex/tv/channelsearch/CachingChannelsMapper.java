/*
 * Filters an emitted channel list by the presenter's query and, when caching is on, keeps
 * returning that first filtered result. When caching is off, each list passes through unchanged.
 */
package com.dorvovex.tv.channelsearch;

import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

import io.reactivex.functions.Function;

class CachingChannelsMapper implements Function<List<Channel>,List<Channel>> {
    final ChannelSearchPresenter presenter;
    final boolean cacheEnabled;

    CachingChannelsMapper(ChannelSearchPresenter presenter, boolean cacheEnabled) {
        this.presenter = presenter;
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public List<Channel> apply(List<Channel> channels) throws Exception {
        if (cacheEnabled) {
            // The filter runs only while presenter.filteredChannels is null, so later lists are
            // ignored until that field is set back to null.
            if (presenter.filteredChannels == null) {
                presenter.filteredChannels = presenter.filterByQuery(channels);
            }

            return presenter.filteredChannels;
        } else {
            return channels;
        }
    }
}
