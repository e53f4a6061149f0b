/*
 * Returns the first Asset of the AssetList in a g.p result. A null result or a null a() yields a
 * new Asset. An empty list evicts e() through CacheEvictor first and then yields a new Asset.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.AssetList;
import com.dorvovex.tv.http.CacheEvictor;

class FirstTitleMapper implements j<g.p<AssetList>, Asset> {
    final EpgService owner;

    FirstTitleMapper(EpgService owner) {
        this.owner = owner;
    }

    @Override
    public Asset apply(g.p<AssetList> result) throws Exception {
        if (result == null) {
            return new Asset();
        }
        AssetList list = result.a();
        if (list != null) {
            if (!list.getItems().isEmpty()) {
                return list.getItems().get(0);
            }
            CacheEvictor.evictFromCache(result.e());
        }
        return new Asset();
    }
}
