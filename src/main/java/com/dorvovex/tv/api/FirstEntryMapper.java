/*
 * Returns the BroadcastContent at index 0 of the BroadcastContentCollection held by a g.p result.
 * A null result or a null a() gives a new BroadcastContent. An empty collection also gives one,
 * after e() is passed to CacheEvictor.evictFromCache.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.broadcast.model.BroadcastContent;
import com.dorvovex.tv.broadcast.model.BroadcastContentCollection;
import com.dorvovex.tv.http.CacheEvictor;

class FirstEntryMapper implements j<g.p<BroadcastContentCollection>, BroadcastContent> {
    final EpgService owner;

    FirstEntryMapper(EpgService owner) {
        this.owner = owner;
    }

    @Override
    public BroadcastContent apply(g.p<BroadcastContentCollection> result) throws Exception {
        if (result == null) {
            return new BroadcastContent();
        }
        BroadcastContentCollection list = result.a();
        if (list != null) {
            if (!list.getItems().isEmpty()) {
                return list.getItems().get(0);
            }
            CacheEvictor.evictFromCache(result.e());
        }
        return new BroadcastContent();
    }
}
