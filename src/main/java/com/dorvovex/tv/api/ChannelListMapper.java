/*
 * Unwraps the ContentDetail items held by the a() value of a g.p result. A null result or a null
 * a() gives a new empty list. A null item list also gives one, but first passes e() to
 * CacheEvictor.evictFromCache.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.guide.model.NodeList;
import com.dorvovex.tv.http.CacheEvictor;
import java.util.ArrayList;
import java.util.List;

class ChannelListMapper implements j<g.p<NodeList>, List<ContentDetail>> {
    final EpgService owner;

    ChannelListMapper(EpgService owner) {
        this.owner = owner;
    }

    @Override
    public List<ContentDetail> apply(g.p<NodeList> result) throws Exception {
        if (result == null) {
            return new ArrayList();
        }
        NodeList list = result.a();
        if (list != null) {
            // Only a null item list triggers eviction here; an empty list is returned as it is.
            if (list.getItems() != null) {
                return list.getItems();
            }
            CacheEvictor.evictFromCache(result.e());
        }
        return new ArrayList();
    }
}
