/*
 * Creates the tv.db database with a lineup table keyed by lineup_id, where channel_ids is free
 * text that may be null; an upgrade drops the table and recreates it empty.
 */
package com.dorvovex.tv.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class LineupDbHelper extends SQLiteOpenHelper{

    LineupDbHelper(Context context) {
        super(context, "tv.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE lineup ( " +
                "lineup_id TEXT PRIMARY KEY NOT NULL, " +
                "name TEXT NOT NULL, " +
                "channel_ids TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS lineup");
        onCreate(sqLiteDatabase);
    }
}
