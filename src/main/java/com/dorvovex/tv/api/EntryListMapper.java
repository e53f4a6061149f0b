/*
 * Converts a g.p result holding a BroadcastContentCollection into the BroadcastContent items of
 * its a() value. A null result or a null a() gives a fresh empty list. When the items are empty,
 * e() is first passed to CacheEvictor.evictFromCache and then the empty list is returned.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.broadcast.model.BroadcastContent;
import com.dorvovex.tv.broadcast.model.BroadcastContentCollection;
import com.dorvovex.tv.http.CacheEvictor;
import java.util.ArrayList;
import java.util.List;

class EntryListMapper implements j<g.p<BroadcastContentCollection>, List<BroadcastContent>> {
    final EpgService owner;

    EntryListMapper(EpgService owner) {
        this.owner = owner;
    }

    @Override
    public List<BroadcastContent> apply(g.p<BroadcastContentCollection> result) throws Exception {
        if (result == null) {
            return new ArrayList();
        }
        BroadcastContentCollection list = result.a();
        if (list != null) {
            if (!list.getItems().isEmpty()) {
                return list.getItems();
            }
            CacheEvictor.evictFromCache(result.e());
        }
        return new ArrayList();
    }
}
