/*
 * Passes through whatever ContentItemPage.getItems() returns, with no filtering or wrapping. A
 * null result makes apply throw NullPointerException.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.ContentItemPage;
import com.dorvovex.tv.content.model.PagedResult;
import java.util.List;

class ExtractItemList implements j<ContentItemPage, List<PagedResult<ContentItem>>> {
    final EpgService owner;

    ExtractItemList(EpgService owner) {
        this.owner = owner;
    }

    @Override
    public List<PagedResult<ContentItem>> apply(ContentItemPage result) throws Exception {
        return result.getItems();
    }
}
