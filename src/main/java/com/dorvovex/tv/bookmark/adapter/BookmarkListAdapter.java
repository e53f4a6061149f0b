/*
 * Reads a sequence of bookmark entries into a BookmarkList by handing each element to one shared
 * BookmarkEntryAdapter. Writing throws UnsupportedOperationException.
 */
package com.dorvovex.tv.bookmark.adapter;

import b.d.c.I;
import b.d.c.d.b_2;
import b.d.c.d.d_2;

import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.bookmark.model.BookmarkList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BookmarkListAdapter extends I<BookmarkList> {

    /**
     * Reused for every element. BookmarkEntryAdapter declares no fields of its own, so sharing it
     * carries no per-entry data between calls.
     */
    private BookmarkEntryAdapter entryAdapter = new BookmarkEntryAdapter();

    @Override
    public void a(d_2 writer, BookmarkList value) throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public BookmarkList a(b_2 reader) throws IOException {
        BookmarkList results = new BookmarkList();
        List<BookmarkEntry> entries = new ArrayList<>();
        reader.l();
        while (reader.r()) {
            entries.add(entryAdapter.a(reader));
        }
        reader.o();
        // Empty input still gives the BookmarkList an empty list rather than none.
        results.setItems(entries);
        return results;
    }
}
