package com.dorvovex.tv.guide2;

import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

/**
 * With useCache set, filterByQuery runs once per owner and later inputs are ignored until
 * filteredChannels is reset to null. Without it, the input passes through unchanged.
 */
class CachedListFilter implements c.a.d.j<List<Channel>, List<Channel>> {

    final GuidePresenter owner;
    final boolean useCache;

    CachedListFilter(GuidePresenter owner, boolean useCache) {
        this.owner = owner;
        this.useCache = useCache;
    }

    @Override
    public List<Channel> apply(List<Channel> channels) throws Exception {
        if (useCache) {
            if (owner.filteredChannels == null) {
                owner.filteredChannels = owner.filterByQuery(channels);
            }

            return owner.filteredChannels;
        } else {
            return channels;
        }
    }
}
