/*
 * Caches bookmarks in the bookmark store under the value 2. fetch requests bookmarks of 2 from the
 * backend with the user's token, store replaces the stored ones and onCleared deletes them. The
 * cache counts as valid whenever SessionExpiry is active.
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

public class TvBookmarkLoader extends CachedDataSource<List<BookmarkEntry>> {

    public TvBookmarkLoader(AppComponent contextProvider, ClientConfig config, TokenProvider storage) {
        super(contextProvider, config, storage);
    }

    public k<BookmarkEntry> loadBookmark(String assetId) {
        // Unlike the list built by fetch, this yields a single BookmarkEntry, read by a
        // RecordingLookupCallable keyed on assetId.
        return load(false, new RecordingLookupCallable(this, assetId));
    }

    @Override
    public void store(List<BookmarkEntry> data) {
        // Deleting before inserting means entries absent from the new list do not survive, and an
        // empty list leaves none stored under 2.
        contextProvider.getBookmarkStore().deleteBookmarksByType(2);
        contextProvider.getBookmarkStore().updateOrInsertBookmark(data.toArray(new BookmarkEntry[data.size()]));
    }

    @Override
    public k<List<BookmarkEntry>> fetch() {
        // Calls storage.getToken() directly, so a TokenProvider must be present, unlike in
        // BootstrapDataLoader.fetch.
        return config.backendRepository.getBookmarks(2, storage.getToken()).b(new RecordingFilter(this));
    }

    @Override
    protected void onCleared() {
        contextProvider.getBookmarkStore().deleteBookmarksByType(2);
    }

    @Override
    public long getValidityPeriod() {
        return 5 * 60 * 1000;
    }

    @Override
    public String getKey() {
        return "TvBookmarkDataLoader";
    }

    @Override
    public boolean isValid() {
        // The check short-circuits: while SessionExpiry is active the cache is valid and
        // super.isValid() is never consulted.
        return SessionExpiry.isActive() || super.isValid();
    }

    // Keeps only bookmarks of domain 2 with items, a known type and a percentage between 0 and 100.
    boolean isValidBookmark(BookmarkEntry bookmarkEntry) {
        // The bounds are inclusive, so 0.0 and 100.0 pass while 100.5 fails. The negated form also
        // rejects NaN, because both comparisons with NaN are false.
        if (bookmarkEntry.getDomain() != 2 ||
                bookmarkEntry.getItems() == null || bookmarkEntry.getItems().isEmpty() ||
                bookmarkEntry.getType() == 0 ||
                !(bookmarkEntry.getPositionPercentage() <= 100.0 && bookmarkEntry.getPositionPercentage() >= 0.0)) {
            return false;
        }

        return true;
    }
}
