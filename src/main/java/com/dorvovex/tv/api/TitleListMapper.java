/*
 * Unwraps the Asset items of the AssetList in a g.p result. A null result or a null a() returns a
 * new empty list. An empty item list returns one too, but first evicts e() through CacheEvictor.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.AssetList;
import com.dorvovex.tv.http.CacheEvictor;
import java.util.ArrayList;
import java.util.List;

class TitleListMapper implements j<g.p<AssetList>, List<Asset>> {
    final EpgService owner;

    TitleListMapper(EpgService owner) {
        this.owner = owner;
    }

    @Override
    public List<Asset> apply(g.p<AssetList> result) throws Exception {
        if (result == null) {
            return new ArrayList();
        }
        AssetList list = result.a();
        if (list != null) {
            if (!list.getItems().isEmpty()) {
                return list.getItems();
            }
            CacheEvictor.evictFromCache(result.e());
        }
        return new ArrayList();
    }
}
