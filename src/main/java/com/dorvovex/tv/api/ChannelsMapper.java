/*
 * Turns a g.p result holding a ContentDetailList into its items. A null result, or a null a(),
 * yields a new empty list. An empty item list yields one too, after e() is passed to
 * CacheEvictor.evictFromCache.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.content.model.ContentDetailList;
import com.dorvovex.tv.http.CacheEvictor;
import java.util.ArrayList;
import java.util.List;

class ChannelsMapper implements j<g.p<ContentDetailList>, List<ContentDetail>> {
    final EpgService owner;

    ChannelsMapper(EpgService owner) {
        this.owner = owner;
    }

    @Override
    public List<ContentDetail> apply(g.p<ContentDetailList> result) throws Exception {
        if (result == null) {
            return new ArrayList();
        }
        ContentDetailList list = result.a();
        if (list != null) {
            if (!list.getItems().isEmpty()) {
                return list.getItems();
            }
            CacheEvictor.evictFromCache(result.e());
        }
        return new ArrayList();
    }
}
