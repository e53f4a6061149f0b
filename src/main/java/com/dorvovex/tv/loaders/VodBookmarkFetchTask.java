/*
 * Looks up one stored bookmark by asset key, the value 1 and an int, as the Loader for
 * VodBookmarkLoader.loadBookmark.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.cache.refresh.Loader;

class VodBookmarkFetchTask implements Loader<BookmarkEntry> {

    private final VodBookmarkLoader owner;

    private final String key;

    /**
     * Receives the type passed to VodBookmarkLoader.loadBookmark.
     */
    private final int index;

    VodBookmarkFetchTask(VodBookmarkLoader owner, String key, int index) {
        this.owner = owner;
        this.key = key;
        this.index = index;
    }

    @Override
    public BookmarkEntry run() {
        return owner.contextProvider.getBookmarkStore().getBookmarkById(key, 1, index);
    }
}
