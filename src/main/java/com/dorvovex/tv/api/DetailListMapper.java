/*
 * Unwraps a g.p result holding a ShowList into its Show items. A null result or a null a() gives a
 * new empty list. An empty item list gives one too, but first hands e() to
 * CacheEvictor.evictFromCache.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.api.model.detail.Show;
import com.dorvovex.tv.api.model.detail.ShowList;
import com.dorvovex.tv.http.CacheEvictor;
import java.util.ArrayList;
import java.util.List;

class DetailListMapper implements j<g.p<ShowList>, List<Show>> {
    final EpgService owner;

    DetailListMapper(EpgService owner) {
        this.owner = owner;
    }

    @Override
    public List<Show> apply(g.p<ShowList> resultList) throws Exception {
        if (resultList == null) {
            return new ArrayList();
        }
        ShowList list = resultList.a();
        if (list != null) {
            if (!list.getItems().isEmpty()) {
                return list.getItems();
            }
            CacheEvictor.evictFromCache(resultList.e());
        }
        return new ArrayList();
    }
}
