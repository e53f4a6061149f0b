/*
 * Connects the detail lookup in fetchItems to fetchByIds: the fetched BroadcastContent becomes a
 * Broadcast through ContentMapper.fromSeries, and its related broadcasts are resolved the same way
 * as for a broadcast that already had them.
 */
package com.dorvovex.tv.launch;

import c.a.d.j;
import c.a.k;

import com.dorvovex.tv.app.ContentMapper;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.broadcast.model.BroadcastContent;

class LoadMapper implements j<BroadcastContent, k<? extends ContentItem>> {
    final DefaultContentLoader loader;

    LoadMapper(DefaultContentLoader loader) {
        this.loader = loader;
    }

    @Override
    public k<ContentItem> apply(BroadcastContent broadcastContent) throws Exception {
        final Broadcast item = ContentMapper.fromSeries(broadcastContent, null);
        return loader.fetchByIds(item);
    }
}
