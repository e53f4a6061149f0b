/*
 * Comparator that ranks Broadcast items by the timestamp of the BookmarkEntry found for each of
 * them in the owning BannerMerger's itemsByKey.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;

import java.util.Comparator;

/** Orders items with a known entry by descending timestamp; items without an entry come last. */
class DescendingTimeComparator implements Comparator<Broadcast> {
    final BannerMerger merger;

    DescendingTimeComparator(BannerMerger merger) {
        this.merger = merger;
    }

    @Override
    public int compare(Broadcast item1, Broadcast item2) {

        // Keys combine the id and the domain type, so id 42 with domain 1 looks up 42-1.
        String id1 = item1.getId() + "-" + item1.getDomainType();
        String id2 = item2.getId() + "-" + item2.getDomainType();

        if (!merger.itemsByKey.containsKey(id1) && !merger.itemsByKey.containsKey(id2)) {
            return 0;
        }

        if (!merger.itemsByKey.containsKey(id1)) {
            return 1;
        }
        if (!merger.itemsByKey.containsKey(id2)) {
            return -1;
        }
        // The entries are read crosswise so the comparison runs from item2 to item1; e.g.
        // timestamps 100 and 200 give Long.compare(200, 100) = 1, which places the newer item
        // first.
        BookmarkEntry entry1 = (BookmarkEntry) merger.itemsByKey.get(id2);
        BookmarkEntry entry2 = (BookmarkEntry) merger.itemsByKey.get(id1);

        return Long.compare(entry1.getTimestamp(), entry2.getTimestamp());
    }
}
