/*
 * Builds rows from the channel list and time captured at construction through
 * mapChannelsWithNowNext, whatever paged results arrive.
 */
package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.PagedResult;
import com.dorvovex.tv.session.ItemKey;

import io.reactivex.functions.Function;

import java.util.List;

class ChannelSubListMapper implements Function<List<PagedResult<ContentItem>>, List<ItemKey>> {
    final List channels;
    final long time;
    final ChannelGuidePresenter presenter;

    ChannelSubListMapper(ChannelGuidePresenter presenter, List channels, long time) {
        this.presenter = presenter;
        this.channels = channels;
        this.time = time;
    }

    @Override
    public List<ItemKey> apply(List<PagedResult<ContentItem>> pagedResults) throws Exception {
        // subList(0, size) is a view over the whole captured list, so changes to that list show
        // through.
        return presenter.mapChannelsWithNowNext(channels.subList(0, channels.size()), time);
    }
}
