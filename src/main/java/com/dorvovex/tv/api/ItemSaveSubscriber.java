/*
 * Observer for a bookmark delete request: for each emitted response, it removes the given bookmark
 * from the local store by identifier, without inspecting the response.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.util.LoggingObserver;

class ItemSaveSubscriber extends LoggingObserver<g.p<Void>> {


    final StatsReporter owner;
    final BookmarkEntry item;

    ItemSaveSubscriber(StatsReporter owner, BookmarkEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onNext(g.p<Void> statsp) {
        owner.client.getBookmarkStore().deleteBookmarkById(item.getIdentifier());
    }
}
