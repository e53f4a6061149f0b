/*
 * Keeps the bookmark entries that the owning TvBookmarkLoader's isValidBookmark accepts and
 * returns them in their original order in a new list. The input list is left unmodified, and an
 * empty input gives an empty list.
 */
package com.dorvovex.tv.loaders;

import c.a.d.j;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;

import java.util.ArrayList;
import java.util.List;

class RecordingFilter implements j<List<BookmarkEntry>, List<BookmarkEntry>> {
    final TvBookmarkLoader parent;
    RecordingFilter(TvBookmarkLoader parent) {
        this.parent = parent;
    }
    @Override
    public List<BookmarkEntry> apply(List<BookmarkEntry> filters) throws Exception {
        List<BookmarkEntry> result = new ArrayList<>();
        for (BookmarkEntry bookmark : filters) {
            if (parent.isValidBookmark(bookmark)) {
                result.add(bookmark);
            }
        }
        return result;
    }
}
