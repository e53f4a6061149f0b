/*
 * Defines the error_counter table in its own database file, with one row per code holding a
 * timestamp, a counter and a type. Any version change recreates the table empty.
 */
package com.dorvovex.tv.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class ErrorCounterDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this triggers onUpgrade, which drops every stored counter row.
     */
    private static final int VERSION = 1;

    public ErrorCounterDatabaseHelper(Context context) {
        super(context, "error.counter", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE error_counter ( " +
                "code TEXT PRIMARY KEY NOT NULL, " +
                "timestamp INTEGER NOT NULL, " +
                "counter INTEGER NOT NULL " +
                ", " + "type TEXT NOT NULL" +
                " )";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS error_counter");
        onCreate(db);
    }

}
