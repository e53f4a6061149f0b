/*
 * Observer for a bookmark add request: each received entry is passed to StatsReporter.saveItems,
 * which keeps it only if it is valid.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.util.LoggingObserver;

class ItemsSubscriber extends LoggingObserver<BookmarkEntry> {


    final StatsReporter owner;

    ItemsSubscriber(StatsReporter owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(BookmarkEntry items) {
        owner.saveItems(items);
    }
}
