/*
 * Extracts the Season items from the ContentList in a g.p result. A null result or a null a()
 * gives a new empty list. An empty item list gives one as well, after e() is passed to
 * CacheEvictor.evictFromCache.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.api.model.detail.Season;
import com.dorvovex.tv.api.model.list.ContentList;
import com.dorvovex.tv.http.CacheEvictor;
import java.util.ArrayList;
import java.util.List;

class ResultListMapper implements j<g.p<ContentList>, List<Season>> {
    final EpgService owner;

    ResultListMapper(EpgService owner) {
        this.owner = owner;
    }

    @Override
    public List<Season> apply(g.p<ContentList> result) throws Exception {
        if (result == null) {
            return new ArrayList();
        }
        ContentList list = result.a();
        if (list != null) {
            if (!list.getItems().isEmpty()) {
                return list.getItems();
            }
            CacheEvictor.evictFromCache(result.e());
        }
        return new ArrayList();
    }
}
