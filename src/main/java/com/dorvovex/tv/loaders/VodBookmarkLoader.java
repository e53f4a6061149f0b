/*
 * Caches VOD bookmarks in the bookmark store under the value 1. fetch requests bookmarks of 1 with
 * the token and passes a VodBookmarkFilter to b. store replaces the stored set for 1, onCleared
 * deletes it, and loadBookmark reads single entries back.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import java.util.List;

public class VodBookmarkLoader extends CachedDataSource<List<BookmarkEntry>> {

    public VodBookmarkLoader(AppComponent contextProvider, ClientConfig config, TokenProvider storage) {
        super(contextProvider, config, storage);
    }

    // Keeps only bookmarks of domain 1 with items, a known type and a percentage between 0 and 100.
    boolean isValidBookmark(BookmarkEntry bookmarkEntry) {
        // The bounds are inclusive: 0.0 and 100.0 pass, while 100.5 and -0.1 fail. NaN also fails,
        // because every comparison with NaN is false.
        if (bookmarkEntry.getDomain() != 1 ||
                bookmarkEntry.getItems() == null || bookmarkEntry.getItems().isEmpty() ||
                bookmarkEntry.getType() == 0 ||
                !(bookmarkEntry.getPositionPercentage() <= 100.0 && bookmarkEntry.getPositionPercentage() >= 0.0)) {
            return false;
        }

        return true;
    }

    public k<BookmarkEntry> loadBookmark(String assetId, int type) {
        // The type becomes the index field of VodBookmarkFetchTask and reaches getBookmarkById as
        // its third argument.
        return load(false, new VodBookmarkFetchTask(this, assetId, type));
    }

    @Override
    public void store(List<BookmarkEntry> data) {
        contextProvider.getBookmarkStore().deleteBookmarksByType(1);
        // Because deletion comes first, entries missing from the new list are dropped, and an
        // empty list leaves none stored under 1.
        contextProvider.getBookmarkStore().updateOrInsertBookmark(data.toArray(new BookmarkEntry[data.size()]));
    }

    @Override
    public k<List<BookmarkEntry>> fetch() {
        return config.backendRepository.getBookmarks(1, storage.getToken()).b(new VodBookmarkFilter(this));
    }

    @Override
    protected void onCleared() {
        contextProvider.getBookmarkStore().deleteBookmarksByType(1);
    }

    @Override
    public long getValidityPeriod() {
        // 5 × 60 × 1000 = 300,000, which is five minutes in milliseconds.
        return 5 * 60 * 1000;
    }

    @Override
    public String getKey() {
        return "VodBookmarkDataLoader";
    }

    @Override
    public boolean isValid() {
        // Returns true while SessionExpiry is active, without calling super.isValid().
        return SessionExpiry.isActive() || super.isValid();
    }
}
