/*
 * Opens the version 1 SQLite file "vod.store" with a single store table: onCreate builds it, and
 * on an upgrade the table is dropped and rebuilt empty, so its rows are lost.
 */
package com.dorvovex.tv.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StoreDbHelper extends SQLiteOpenHelper {

    StoreDbHelper(Context context) {
        super(context, "vod.store", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE store ( " +
                "store_id TEXT NOT NULL, " +
                "kind TEXT NOT NULL, " +
                "subscription_id TEXT, " +
                "type INTEGER NOT NULL, " +
                "language TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS store");
        onCreate(db);
    }

}
