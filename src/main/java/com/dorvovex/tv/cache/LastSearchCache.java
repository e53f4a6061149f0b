/*
 * Keeps a short history of search keywords in lastsearch.db and returns it newest first as
 * SuggestItem objects. saveSearch writes a keyword with the current time, and the table's unique
 * keyword constraint and insert trigger limit its size. Entries can be removed one at a time by
 * identifier or all at once.
 */
package com.dorvovex.tv.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorvovex.tv.d.d.search.model.SuggestItem;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class LastSearchCache {

    private static final String TAG = "com.dorvovex.tv.d.e.a.l";

    private LastSearchDbHelper dbHelper;

    LastSearchCache(Context context) {

        dbHelper = new LastSearchDbHelper(context);
    }

    /**
     * identifier becomes the item's position, which is the value deleteSearch takes back.
     * single_field 1 maps to enabled true, and any other value maps to false.
     */
    private SuggestItem searchFromCursor(Cursor cursor) {

        SuggestItem search = new SuggestItem();
        search.setPosition(cursor.getInt(
                cursor.getColumnIndex("identifier")));
        search.setTitle(cursor.getString(
                cursor.getColumnIndex("keywords")));

        boolean is_full = false;
        if (cursor.getInt(cursor.getColumnIndex("single_field")) == 1)
            is_full = true;


        search.setEnabled(is_full);

        return search;
    }

    private ContentValues toSearchValues(String keywords, boolean single_field) {

        ContentValues values = new ContentValues();
        values.put("keywords", keywords);
        values.put("timestamp", DateUtils.currentTime());
        // ContentValues stores the boolean as 1 or 0, which is what searchFromCursor tests.
        values.put("single_field", single_field);

        return values;
    }


    /** PUBLIC MEMBERS */

    public void clearHistory() {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("lastsearch", null, null);

    }
    public void deleteSearch(int identifier) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("lastsearch",
                "identifier = ? ",
                new String[] { String.valueOf(identifier) }
        );

    }

    public void saveSearch(String search, boolean single_field) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // With CONFLICT_REPLACE, saving a keyword that already exists deletes the earlier row and
        // inserts a fresh one. The new row gets a new identifier and the current timestamp, so it
        // moves to the top of loadSearchHistory.
        db.insertWithOnConflict(
                "lastsearch",
                null,
                toSearchValues(search, single_field),
                SQLiteDatabase.CONFLICT_REPLACE);

    }

    public List<SuggestItem> loadSearchHistory() {

        Logger.log(TAG, "getBookmarkList");
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<SuggestItem> result = new ArrayList<>();

        // Sorted newest first by the timestamp written in toSearchValues.
        Cursor cursor = db.query("lastsearch",
                null,
                null,
                null,
                null,
                null,
                "timestamp DESC"
        );

        if (cursor.moveToFirst()) {
            do {
                SuggestItem search = searchFromCursor(cursor);
                result.add(search);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return result;
    }
}
