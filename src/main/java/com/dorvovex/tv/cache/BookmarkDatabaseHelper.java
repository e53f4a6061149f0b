/*
 * Defines the schema of the bookmark database file: a single bookmark table keyed by identifier.
 * The table is rebuilt from scratch whenever the schema version changes.
 */
package com.dorvovex.tv.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BookmarkDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which
     * discards every stored bookmark.
     */
    private static final int VERSION = 3;

    public BookmarkDatabaseHelper(Context context) {
        super(context, "bookmark.db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql;
        sql = "CREATE TABLE bookmark ( "
                + "identifier TEXT PRIMARY KEY NOT NULL, "
                + "timestamp INTEGER NOT NULL, "
                + "domain INTEGER NOT NULL, "
                + "type INTEGER NOT NULL, "
                + "item TEXT NOT NULL, "
                + "position INTEGER, "
                + "position_percentage INTEGER"
                + ");";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades do not migrate rows: whatever oldVersion is, the table is dropped and recreated
        // empty.
        db.execSQL("DROP TABLE IF EXISTS bookmark");
        onCreate(db);
    }

}
