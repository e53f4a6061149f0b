/*
 * Turns a fetched channel list into the next step of the stream. The presenter's page of rows for
 * that list, the account source and a ChannelEnricher go into one call, and the enricher merges
 * rows with features.
 */
package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.session.ItemKey;

import io.reactivex.functions.Function;

import java.util.List;

class ChannelFetchMapper implements Function<List<Channel>, c.a.n<List<ItemKey>>> {
    final ChannelGuidePresenter presenter;
    final long startTime;
    final int page;
    final int pageSize;

    ChannelFetchMapper(ChannelGuidePresenter presenter, long startTime, int page, int pageSize) {
        this.presenter = presenter;
        this.startTime = startTime;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public c.a.n<List<ItemKey>> apply(List<Channel> channels) throws Exception {
        // The enricher keeps this mapper to reach the presenter's caches, and keeps the raw
        // channel list for recording items.
        return c.a.k.a(presenter.loadChannelPage(channels, startTime, page, pageSize), presenter.getAccount(), new ChannelEnricher(this, channels));
    }
}
