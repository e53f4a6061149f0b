/*
 * Maps a response wrapping a ContentDetailPage to a single ContentItem. The page's results whose
 * total count equals the filter channel's id are kept, and the first detail of the first kept
 * result is returned. Each empty case returns a new empty ContentItem.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.content.model.ContentDetailPage;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.PagedResult;
import com.dorvovex.tv.http.CacheEvictor;
import com.dorvovex.tv.model.channel.Channel;
import java.util.ArrayList;
import java.util.List;

class ChannelListMapper2 implements c.a.d.j<g.p<ContentDetailPage>, ContentItem> {

    final EpgService owner;
    final List list;
    final Channel filter;

    ChannelListMapper2(EpgService owner, List list, Channel filter) {
        this.owner = owner;
        this.list = list;
        this.filter = filter;
    }

    @Override
    public ContentItem apply(g.p<ContentDetailPage> contentDetailPagep) throws Exception {
        if (contentDetailPagep == null) {
            return new ContentItem();
        }

        ContentDetailPage contentDetailPage = contentDetailPagep.a();
        if (contentDetailPage == null) {
            return new ContentItem();
        }
        // An empty page also evicts the response through CacheEvictor before the empty item is
        // returned.
        if (contentDetailPage.getItems().isEmpty()) {
            CacheEvictor.evictFromCache(contentDetailPagep.e());
            return new ContentItem();
        }

        List<PagedResult<ContentDetail>> channelList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (PagedResult<ContentDetail> pagedResult : contentDetailPage.getItems()) {
                if (pagedResult.getTotalCount() == filter.getId()) {
                    channelList.add(pagedResult);
                    break;
                }
            }
        }
        if (channelList.isEmpty()) {
            return new ContentItem();
        }
        // The first item of the first matching result is returned. When no result matched, an
        // empty ContentItem is returned instead.
        contentDetailPage.setItems(channelList);
        List<ContentDetail> programs = contentDetailPage.getItems().get(0).getItems();
        return programs.get(0);
    }
}
