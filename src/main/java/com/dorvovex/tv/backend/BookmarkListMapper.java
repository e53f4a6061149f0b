/*
 * Converts a BookmarkList response into its item list for BackendRepositoryImpl.getBookmarks.
 */
package com.dorvovex.tv.backend;

import c.a.d.j;

import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.bookmark.model.BookmarkList;

import java.util.List;

class BookmarkListMapper implements j<BookmarkList, List<BookmarkEntry>> {
    final BackendRepositoryImpl repository;

    BookmarkListMapper(BackendRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public List<BookmarkEntry> apply(BookmarkList bookmarkList) throws Exception {
        // Returns the getItems() list as is; a null bookmarkList throws NullPointerException here.
        return bookmarkList.getItems();
    }
}
