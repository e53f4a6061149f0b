/*
 * An ItemList of BookmarkEntry values, filled by BookmarkListAdapter through setItems.
 */
package com.dorvovex.tv.bookmark.model;

import com.dorvovex.tv.data.api.model.ItemList;

public class BookmarkList extends ItemList<BookmarkEntry> {
}
