/*
 * Filters a fetched bookmark list with VodBookmarkLoader.isValidBookmark. It builds a new list
 * that keeps the input order and leaves the input unchanged, so an empty input gives an empty
 * list. VodBookmarkLoader.fetch passes an instance to b.
 */
package com.dorvovex.tv.loaders;

import c.a.d.j;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import java.util.ArrayList;
import java.util.List;

class VodBookmarkFilter implements j<List<BookmarkEntry>, List<BookmarkEntry>> {

    private final VodBookmarkLoader owner;

    VodBookmarkFilter(VodBookmarkLoader owner) {
        this.owner = owner;
    }

    @Override
    public List<BookmarkEntry> apply(List<BookmarkEntry> list) throws Exception {
        List<BookmarkEntry> parsed = new ArrayList<>();
        for (BookmarkEntry bookmark : list) {
            if (owner.isValidBookmark(bookmark))
                parsed.add(bookmark);
        }
        return parsed;
    }
}
