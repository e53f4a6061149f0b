/*
 * Creates the tv.genre database with a genre table of genre_id, title and language. genre_id is
 * not a key, so the same id can appear once per language or more. An upgrade drops the table and
 * recreates it empty.
 */
package com.dorvovex.tv.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class TvGenreDbHelper extends SQLiteOpenHelper {

    TvGenreDbHelper(Context context) {
        super(context, "tv.genre", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE genre ( " +
                "genre_id TEXT NOT NULL, " +
                "title TEXT NOT NULL, " +
                "language TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS genre");
        onCreate(sqLiteDatabase);
    }
}
