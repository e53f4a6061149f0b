/*
 * Combines a list of p<ContentItemPage> into one ContentItemPage that holds the items of every
 * element's a() page, in list order. Null elements and null pages are passed over. A page whose
 * items are null or empty adds nothing, and its e() value is passed to
 * CacheEvictor.evictFromCache.
 */
package com.dorvovex.tv.catalog.api;

import c.a.d.j;

import com.dorvovex.tv.content.model.ContentItemPage;
import com.dorvovex.tv.http.CacheEvictor;

import g.p;

import java.util.ArrayList;
import java.util.List;

class ChannelMerger implements j<List<p<ContentItemPage>>, ContentItemPage> {
    final TvContentClient repository;

    ChannelMerger(TvContentClient contentClient) {
        repository = contentClient;
    }

    @Override
    public ContentItemPage apply(final List<p<ContentItemPage>> responses) throws Exception {
        ContentItemPage result = new ContentItemPage();

        // A null list returns a new page without calling setItems on it. An empty list instead
        // returns a page whose item list is empty.
        if (responses == null) {
            return result;
        }

        result.setItems(new ArrayList<>());
        ContentItemPage channelList = null;

        for(p<ContentItemPage> liveChannelResponse : responses) {
            if (liveChannelResponse == null) {
                continue;
            }

            channelList = liveChannelResponse.a();
            if (channelList == null) {
                continue;
            }

            if ((channelList.getItems() == null) || channelList.getItems().isEmpty()) {
                CacheEvictor.evictFromCache(liveChannelResponse.e());
            }
            else {
                result.getItems().addAll(channelList.getItems());
            }
        }

        return result;
    }
}
