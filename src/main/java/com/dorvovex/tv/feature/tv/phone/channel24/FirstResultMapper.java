/*
 * Reduces the programme guide's paged answer to the items of its first page.
 */
package com.dorvovex.tv.feature.tv.phone.channel24;

import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.PagedResult;

import java.util.ArrayList;
import java.util.List;

class FirstResultMapper implements c.a.d.j<List<PagedResult<ContentItem>>, List<ContentItem>> {
    final ChannelPresenter presenter;

    FirstResultMapper(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<ContentItem> apply(List<PagedResult<ContentItem>> result) throws Exception {
        List<ContentItem> result1 = new ArrayList<>();

        // An empty response gives an empty list, and any pages after the first are ignored.
        return result.isEmpty() ? result1 : result.get(0).getItems();
    }
}
