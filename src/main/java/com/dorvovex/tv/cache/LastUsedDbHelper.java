/*
 * Creates last_used.db with one last_used table whose primary key is identifier plus domain, so
 * one identifier can have one row per domain. Any version change drops the table and recreates it
 * empty.
 */
package com.dorvovex.tv.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LastUsedDbHelper extends SQLiteOpenHelper {

    public LastUsedDbHelper(Context appContext) {
        super(appContext, "last_used.db", null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        
    	db.execSQL(
        		"CREATE TABLE last_used ( "
                + "identifier TEXT NOT NULL, "
                + "timestamp INTEGER NOT NULL, "
                + "domain INTEGER NOT NULL, "
                + "is_watched INTEGER DEFAULT 0, "
                + "PRIMARY KEY (identifier"
                + ", domain));"
        );
        
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        
    	db.execSQL("DROP TABLE IF EXISTS last_used");
        onCreate(db);
    }
}
