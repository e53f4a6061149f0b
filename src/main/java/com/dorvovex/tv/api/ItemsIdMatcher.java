/*
 * Reorders a page of results to follow a channel list. For each index of ids, it keeps the first
 * page entry whose getTotalCount() equals the getId() of the channel at that index in items. The
 * kept entries replace the page's items through setItems, so the returned page is the a() object,
 * changed in place.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.content.model.ContentDetailPage;
import com.dorvovex.tv.content.model.PagedResult;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.http.CacheEvictor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ItemsIdMatcher implements j<g.p<ContentDetailPage>, ContentDetailPage> {
    final List ids;
    final List items;
    final EpgService owner;

    ItemsIdMatcher(EpgService owner, List ids, List items) {
        this.owner = owner;
        this.ids = ids;
        this.items = items;
    }

    @Override
    public ContentDetailPage apply(g.p<ContentDetailPage> result) throws Exception {
        if (result == null) {
            return new ContentDetailPage();
        }
        ContentDetailPage page = result.a();
        if (page != null) {
            if (!page.getItems().isEmpty()) {
                // Keep only the entries matching the channels, in the channels' order
                ArrayList<PagedResult<ContentDetail>> filteredByIdList = new ArrayList<>();
                // ids only bounds the loop and items is read at the same index, so items needs at
                // least ids.size() entries. A channel with no matching entry is skipped; with
                // channel ids 7 then 3 and entry counts [3, 7, 9], the result is the 7-entry then
                // the 3-entry.
                for (int x = 0; x < this.ids.size(); x++) {
                    Iterator ix = page.getItems().iterator();
                    while (true) {
                        if (ix.hasNext()) {
                            PagedResult<ContentDetail> item = (PagedResult) ix.next();
                            if (item.getTotalCount() == ((Channel) this.items.get(x)).getId()) {
                                filteredByIdList.add(item);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                page.setItems(filteredByIdList);
            } else {
                // An empty item list evicts e() and leaves the page unchanged.
                CacheEvictor.evictFromCache(result.e());
            }
        }
        return page == null ? new ContentDetailPage() : page;
    }
}
