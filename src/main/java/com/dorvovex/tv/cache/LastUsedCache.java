/*
 * Stores last-used records (BookmarkEntry) in last_used.db, keyed by identifier plus domain.
 * saveLastUsed writes a batch in one transaction as update-or-insert. findLastUsed fetches one
 * entry, loadLastUsedList returns a domain's entries whose is_watched is still 0, and
 * deleteByDomain removes a whole domain. Every read rebuilds the entry with type 1 and items set
 * to the identifier.
 */
package com.dorvovex.tv.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class LastUsedCache {

    private static final String TAG = "com.dorvovex.tv.d.e.a.n";

    private LastUsedDbHelper dbHelper;

    LastUsedCache(Context context) {

        dbHelper = new LastUsedDbHelper(context);
    }

    /**
     * is_watched is written only when the entry is completed. Saving an uncompleted entry
     * therefore leaves an existing row's is_watched unchanged, and a new row takes the default 0.
     * Once an item has been saved as completed, it stays out of loadLastUsedList.
     */
    private ContentValues toLastUsedValues(BookmarkEntry lastUsed) {

        ContentValues values = new ContentValues();
        values.put("identifier", lastUsed.getIdentifier());
        values.put("domain", lastUsed.getDomain());
        values.put("timestamp", lastUsed.getTimestamp());

        if (lastUsed.isCompleted()){
            values.put("is_watched", lastUsed.isCompleted());
        }

        return values;
    }

    private static BookmarkEntry lastUsedFromCursor(Cursor cursor) {

        BookmarkEntry bookmark = new BookmarkEntry();
        bookmark.setIdentifier(cursor.getString(
                cursor.getColumnIndex("identifier")));
        bookmark.setType(toTypeCode(1));
        bookmark.setDomain(toDomainCode(cursor.getInt(
                cursor.getColumnIndex("domain"))));
        bookmark.setItems(bookmark.getIdentifier());
        bookmark.setTimestamp(cursor.getLong(
                cursor.getColumnIndex("timestamp")));
        bookmark.setCompleted(cursor.getInt(
                cursor.getColumnIndex("is_watched")) == 1);

        return bookmark;
    }

    /**
     * Maps 1 and 2 to themselves and every other value to 0.
     */
    private static int toTypeCode(int type) {

        int typeCode = 0;
        switch (type) {
            case 1:
                typeCode = 1;
                break;
            case 2:
                typeCode = 2;
                break;
        }

        return typeCode;
    }

    /**
     * Maps 1, 2 and 100 to themselves and any other stored domain to 0; for example, 7 comes back
     * as 0.
     */
    private static int toDomainCode(int domain) {

        int domainCode = 0;
        switch (domain) {
            case 1:
                domainCode = 1;
                break;
            case 2:
                domainCode = 2;
                break;
            case 100:
                domainCode = 100;
                break;
        }

        return domainCode;
    }

    /** PUBLIC MEMBERS */

    public BookmarkEntry findLastUsed(String identifier, int domain) {

        // A null identifier returns an empty entry without querying, and a missing row does too,
        // so the method never returns null.
        if (identifier == null) {

            return new BookmarkEntry();

        }

        Logger.log(TAG, "getLastUsedById: " + identifier);

        BookmarkEntry lastUsedEntry = null;

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.query("last_used",
                null,
                "domain = ? AND identifier = ?",
                new String[]{String.valueOf(domain), identifier},
                null,
                null,
                null);

        if (cursor.moveToFirst()) {
            lastUsedEntry = lastUsedFromCursor(cursor);
        }

        if (null == lastUsedEntry) {
            lastUsedEntry = new BookmarkEntry();
        }

        cursor.close();

        return lastUsedEntry;
    }

    public void deleteByDomain(int domain) {

        Logger.log(TAG, "deleteBookmarksByType");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("last_used",
                "domain = ? ",
                new String[]{String.valueOf(domain)}
        );
    }

    public void saveLastUsed(BookmarkEntry... lastUsedEntries) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {

        for (BookmarkEntry lastUsedEntry : lastUsedEntries) {

            ContentValues values = toLastUsedValues(lastUsedEntry);
            // Updates first and inserts only when no row matched (domain, identifier). This keeps
            // one row per key and leaves alone any column not present in values.
            int numberUpdated = db.update("last_used", values,
                    "domain = ? AND identifier = ?",
                    new String[]{String.valueOf(lastUsedEntry.getDomain()), lastUsedEntry.getIdentifier()});

            if (numberUpdated <= 0) {

                db.insert("last_used", null, values);
            }
        }

        // If anything throws before this line, endTransaction in finally rolls back the whole
        // batch.
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    public List<BookmarkEntry> loadLastUsedList(int domain) {

        Logger.log(TAG, "getLastUsedList");

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<BookmarkEntry> result = new ArrayList<>();

        // Only rows still at is_watched 0 are returned, in no set order.
        Cursor cursor = db.query("last_used",
                null,
                "domain = ? AND is_watched = 0",
                new String[]{String.valueOf(domain)},
                null,
                null,
                null);

        if (cursor.moveToFirst()) {
            do {
                BookmarkEntry lastUsed = lastUsedFromCursor(cursor);
                result.add(lastUsed);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return result;
    }
}
