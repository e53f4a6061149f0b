/*
 * Loader that returns the bookmark entry with the given key from the owning TvBookmarkLoader's
 * bookmark store, passing the fixed arguments 2 and 1 with it.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;

class RecordingLookupCallable implements Loader<BookmarkEntry> {
    final TvBookmarkLoader owner;
    final String key;
    RecordingLookupCallable(TvBookmarkLoader owner, String key) {
        this.owner = owner;
        this.key = key;
    }
    @Override
    public BookmarkEntry run() {
        return owner.contextProvider.getBookmarkStore().getBookmarkById(key, 2, 1);
    }
}
