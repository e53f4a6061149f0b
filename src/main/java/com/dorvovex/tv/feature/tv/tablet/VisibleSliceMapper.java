/*
 * Builds ItemKey rows from the item list held since construction, through the presenter's
 * buildRowsRange, starting from firstIndex.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.PagedResult;
import com.dorvovex.tv.session.ItemKey;

import java.util.List;

class VisibleSliceMapper implements c.a.d.j<List<PagedResult<ContentItem>>, List<ItemKey>> {
    final TabletGuidePresenter owner;
    final List items;
    final int firstIndex;
    final int visibleStart;
    final int visibleEnd;

    VisibleSliceMapper(TabletGuidePresenter owner, List items, int firstIndex, int visibleStart, int visibleEnd) {
        this.owner = owner;
        this.items = items;
        this.firstIndex = firstIndex;
        this.visibleStart = visibleStart;
        this.visibleEnd = visibleEnd;
    }

    @Override
    public List<ItemKey> apply(List<PagedResult<ContentItem>> pagedResults) throws Exception {
        final List<ItemKey> wrapperFrames;
        // A non-empty search query passes -1 for both range ends. Otherwise the range is the
        // visible rows widened by five on each side and clamped to the list, so visible rows 0 to
        // 8 over 6 items give 0 to 6.
        if (owner.searchQuery != null && !owner.searchQuery.isEmpty()) {
            // plain list for search mode
            wrapperFrames = owner.buildRowsRange(items.subList(0, items.size()), firstIndex, -1, -1);
        } else {
            int effectiveStart = Math.max(visibleStart - 5, 0);
            int effectiveEnd = Math.min(visibleEnd + 5, items.size());
            wrapperFrames = owner.buildRowsRange(items.subList(0, items.size()), firstIndex, effectiveStart, effectiveEnd);
        }
        return wrapperFrames;
    }
}
