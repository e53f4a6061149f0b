/*
 * Reads and writes rows of the bookmark table, converting between BookmarkEntry objects and
 * ContentValues or Cursor rows. Lookups query by item and type, and one of them also filters by
 * domain. When nothing matches, a lookup returns a blank BookmarkEntry, so callers never receive
 * null. updateOrInsertBookmark writes a batch in one transaction: it updates rows matched by
 * domain, type and item, and inserts entries that match nothing. Deletes go either by domain or by
 * the identifier primary key.
 */
package com.dorvovex.tv.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;

public class BookmarkStore {

    private static final String TAG = "com.dorvovex.tv.d.e.a.a";
    /**
     * Each method asks this helper for a database handle; no handle is cached in this class.
     */
    private BookmarkDatabaseHelper databaseHelper;

    BookmarkStore(Context context) {
        databaseHelper = new BookmarkDatabaseHelper(context);
    }

    /**
     * Every column of the bookmark table is filled. The item column is NOT NULL, so if getItems
     * returns null, db.insert rejects the row.
     */
    private ContentValues toContentValues(BookmarkEntry bookmarkEntry) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("identifier", bookmarkEntry.getIdentifier());
        contentValues.put("domain", bookmarkEntry.getDomain());
        contentValues.put("item", bookmarkEntry.getItems());
        contentValues.put("position", bookmarkEntry.getPosition());
        contentValues.put("position_percentage", bookmarkEntry.getPositionPercentage());
        contentValues.put("timestamp", bookmarkEntry.getTimestamp());
        contentValues.put("type", bookmarkEntry.getType());
        return contentValues;
    }

    /**
     * Columns are found by name, so their order in the table does not matter. Type and domain pass
     * through decodeType and decodeDomain, so an unknown stored value comes back as 0.
     */
    private static BookmarkEntry fromCursor(Cursor cursor) {
        BookmarkEntry bookmarkEntry = new BookmarkEntry();
        bookmarkEntry.setIdentifier(cursor.getString(cursor.getColumnIndex("identifier")));
        bookmarkEntry.setType(decodeType(cursor.getInt(cursor.getColumnIndex("type"))));
        bookmarkEntry.setDomain(decodeDomain(cursor.getInt(cursor.getColumnIndex("domain"))));
        bookmarkEntry.setItems(cursor.getString(cursor.getColumnIndex("item")));
        bookmarkEntry.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        bookmarkEntry.setPosition(cursor.getString(cursor.getColumnIndex("position")));
        bookmarkEntry.setPositionPercentage(cursor.getDouble(cursor.getColumnIndex("position_percentage")));
        return bookmarkEntry;
    }

    // Stored types other than 1 and 2 are read back as 0.
    private static int decodeType(int contextType) {
        switch (contextType) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    // Stored domains other than 1, 2 and 100 are read back as 0.
    private static int decodeDomain(int domain) {
        switch (domain) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 100:
                return 100;
            default:
                return 0;
        }
    }

    /**
     * Matches on item and type only, ignoring domain. If several rows match, only the first row
     * the cursor returns is used. Example: value "abc" with type 2 binds the arguments {"abc",
     * "2"}.
     */
    public BookmarkEntry getBookmarkByItem(String value, int type) {
        Logger.log(TAG, "getBookmarkByItem: " + value);
        BookmarkEntry bookmark = null;
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        String selection = "item = ? AND type = ?";
        String[] selectionArgs = {value, String.valueOf(type)};
        Cursor cursor = db.query(
                "bookmark",
                null,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        if (cursor.moveToFirst())
            bookmark = fromCursor(cursor);
        cursor.close();

        Log.d(TAG, "bookmark is null?" + (bookmark == null));
        // A missing bookmark yields a new blank BookmarkEntry, so a null check cannot tell that
        // nothing was found.
        return bookmark == null ? new BookmarkEntry() : bookmark;
    }

    /**
     * Works like getBookmarkByItem but also filters by domain. The identifier argument is bound to
     * the item column, not to the identifier primary key.
     */
    public BookmarkEntry getBookmarkById(String identifier, int domain, int bookmarkType) {
        Logger.log(TAG, "getBookmarkById: " + identifier);
        BookmarkEntry bookmark = null;
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        String selection = "domain = ? AND type = ? AND item = ?";
        String[] selectionArgs = {String.valueOf(domain), String.valueOf(bookmarkType), identifier};
        Cursor cursor = db.query(
                "bookmark",
                null,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        if (cursor.moveToFirst())
            bookmark = fromCursor(cursor);
        cursor.close();
        return bookmark == null ? new BookmarkEntry() : bookmark;
    }

    /**
     * Removes every bookmark whose domain equals the argument, across all types.
     */
    public void deleteBookmarksByType(int domain) {
        Logger.log(TAG, "deleteBookmarksByType");
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.delete("bookmark", "domain = ? ", new String[]{String.valueOf(domain)});
    }

    /**
     * Removes at most one row, since identifier is the table's primary key.
     */
    public void deleteBookmarkById(String identifier) {
        Logger.log(TAG, "deleteBookmarkById");
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.delete("bookmark", "identifier = ? ", new String[]{identifier});
    }


    /**
     * For each entry, an UPDATE matched on domain, type and item is tried first. The update
     * overwrites every column, including identifier.
     */
    public void updateOrInsertBookmark(BookmarkEntry... bookmarks) {
        Logger.log(TAG, "updateOrInsertBookmark");
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        final String whereClause = "domain = ? AND type = ? AND item = ?";

        // The whole batch commits together. If any call throws, endTransaction runs in the finally
        // block without setTransactionSuccessful, so every change in the batch is rolled back.
        db.beginTransaction();
        try {
        for (BookmarkEntry bookmark : bookmarks) {
            ContentValues values = toContentValues(bookmark);
            // update returns the number of rows changed; zero means no row has this domain, type
            // and item, so the entry is inserted. db.insert does not replace rows: a new row whose
            // identifier already exists is not stored.
            if (db.update(
                    "bookmark",
                    values,
                    whereClause,
                    new String[]{
                            String.valueOf(bookmark.getDomain()),
                            String.valueOf(bookmark.getType()),
                            bookmark.getItems()
                    }) <= 0)
                db.insert(
                        "bookmark",
                        null,
                        values
                );
        }

        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

}
