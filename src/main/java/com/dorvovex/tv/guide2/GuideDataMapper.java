/*
 * Turns a list of paged program results into guide rows through
 * GuidePresenter.mapChannelsWithNowNext, using the channel list and day timestamp captured when
 * the mapper was built.
 */
package com.dorvovex.tv.guide2;

import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.PagedResult;
import com.dorvovex.tv.session.ItemKey;

import java.util.List;

class GuideDataMapper implements c.a.d.j<List<PagedResult<ContentItem>>, List<ItemKey>> {
    final GuidePresenter fragment;
    final List channelsFuture;
    final long date;

    GuideDataMapper(GuidePresenter fragment, List channelsFuture, long timestamp) {
        this.fragment = fragment;
        this.channelsFuture = channelsFuture;
        this.date = timestamp;
    }

    @Override
    public List<ItemKey> apply(List<PagedResult<ContentItem>> programResult) throws Exception {
        // subList(0, size) spans every entry in the stored channel list at call time, passed with
        // the stored day.
        return this.fragment.mapChannelsWithNowNext(this.channelsFuture.subList(0, this.channelsFuture.size()), this.date);
    }
}
