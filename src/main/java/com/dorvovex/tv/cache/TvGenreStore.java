/*
 * Stores localized TV genre titles in the genre table of tv.genre and reads them back one language
 * at a time as a map keyed by genre id. insertAll adds a batch of plain inserts within one
 * transaction, and the table has no key, so inserting the same genre again adds a duplicate row.
 * clear before insertAll therefore replaces the whole set.
 */
package com.dorvovex.tv.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorvovex.tv.content.model.LocalizedTitle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvGenreStore {

    private TvGenreDbHelper dbHelper;

    TvGenreStore(Context context) {
        this.dbHelper = new TvGenreDbHelper(context);
    }

    private ContentValues toContentValues(LocalizedTitle genre) {

        ContentValues values = new ContentValues();
        values.put("genre_id", genre.getIdentifier());
        values.put("language", genre.getLanguage());
        values.put("title", genre.getTitle());

        return values;
    }

    private LocalizedTitle cursorToGenre(Cursor cursor) {

        LocalizedTitle get = new LocalizedTitle();

        get.setIdentifier(cursor.getString(cursor.getColumnIndex("genre_id")));
        get.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        get.setLanguage(cursor.getString(cursor.getColumnIndex("language")));

        return get;
    }

    /**
     * String.valueOf turns a null language into the text "null", so a null argument matches only
     * rows whose language is that text, not rows with a NULL language.
     */
    public Map<String, LocalizedTitle> getGenresByLanguage(String language) {

        SQLiteDatabase dbConnection = dbHelper.getReadableDatabase();

        Map<String, LocalizedTitle> titles = new HashMap<>();

        Cursor cursor = dbConnection.query("genre", null,
                "language = ?", new String[]{ String.valueOf(language)} , null, null, null);

        if (cursor.moveToFirst())
        {
            do
            {
                LocalizedTitle localized = cursorToGenre(cursor);
                // If two rows share an id in the same language, the one read later replaces the
                // earlier one in the map.
                titles.put(localized.getIdentifier(), localized);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return  titles;
    }

    public void clear() {

        SQLiteDatabase dbConnection = dbHelper.getWritableDatabase();
        dbConnection.delete("genre", null, null);
    }

    /**
     * All rows are committed together when setTransactionSuccessful and endTransaction run after
     * the loop.
     */
    public void insertAll(List<LocalizedTitle> genres) {

        SQLiteDatabase dbConnection = dbHelper.getWritableDatabase();
        dbConnection.beginTransaction();

        for (LocalizedTitle q : genres)
        {
            dbConnection.insert("genre", null, toContentValues(q));
        }

        dbConnection.setTransactionSuccessful();
        dbConnection.endTransaction();
    }
}
