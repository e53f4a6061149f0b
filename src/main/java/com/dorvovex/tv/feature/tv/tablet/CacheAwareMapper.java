/*
 * Passes channel lists through unchanged, or, when built with useCache, replaces them with the
 * presenter's list filtered by the search query.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

class CacheAwareMapper implements c.a.d.j<List<Channel>, List<Channel>> {
    final TabletGuidePresenter owner;
    final boolean useCache;

    CacheAwareMapper(TabletGuidePresenter owner, boolean useCache) {
        this.owner = owner;
        this.useCache = useCache;
    }

    @Override
    public List<Channel> apply(List<Channel> frames) throws Exception {
        if (useCache) {
            // Filtering runs only while filteredChannels is null. After that, the stored list is
            // returned whatever frames arrive, until something resets that field.
            if (owner.filteredChannels == null) {
                owner.filteredChannels = owner.filterByQuery(frames);
            }
            frames = owner.filteredChannels;
        }
        return frames;
    }
}
