/*
 * Picks the first ContentDetail from a g.p result holding a ContentDetailList. A null result or a
 * null a() gives a new ContentDetail. An empty list also gives one, after e() is passed to
 * CacheEvictor.evictFromCache.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.content.model.ContentDetailList;
import com.dorvovex.tv.http.CacheEvictor;

class FirstChannelMapper implements j<g.p<ContentDetailList>, ContentDetail> {
    final EpgService owner;

    FirstChannelMapper(EpgService owner) {
        this.owner = owner;
    }

    @Override
    public ContentDetail apply(g.p<ContentDetailList> result) throws Exception {
        if (result == null) {
            return new ContentDetail();
        }
        ContentDetailList list = result.a();
        if (list != null) {
            if (!list.getItems().isEmpty()) {
                return list.getItems().get(0);
            }
            CacheEvictor.evictFromCache(result.e());
        }
        return new ContentDetail();
    }
}
