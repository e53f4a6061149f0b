/*
 * Returns the Show at index 0 of a g.p result's ShowList. A null result or a null a() yields a new
 * Show. An empty list first evicts e() through CacheEvictor and then yields a new Show.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.api.model.detail.Show;
import com.dorvovex.tv.api.model.detail.ShowList;
import com.dorvovex.tv.http.CacheEvictor;

class FirstDetailMapper implements j<g.p<ShowList>, Show> {
    final EpgService owner;

    FirstDetailMapper(EpgService owner) {
        this.owner = owner;
    }

    @Override
    public Show apply(g.p<ShowList> result) throws Exception {
        if (result == null) {
            return new Show();
        }
        ShowList list = result.a();
        if (list != null) {
            if (!list.getItems().isEmpty()) {
                return list.getItems().get(0);
            }
            CacheEvictor.evictFromCache(result.e());
        }
        return new Show();
    }
}
