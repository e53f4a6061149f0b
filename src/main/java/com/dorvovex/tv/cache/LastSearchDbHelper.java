/*
 * Creates lastsearch.db with one lastsearch table and a trigger that bounds its size. Any version
 * change drops both and recreates them, discarding the history.
 */
package com.dorvovex.tv.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LastSearchDbHelper extends SQLiteOpenHelper {

    public LastSearchDbHelper(Context appContext) {
        super(appContext, "lastsearch.db", null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        
    	// identifier autoincrements, so lower values are older inserts, and the trigger deletes by
    	// that order. The trigger runs before each insert: with 5 rows present, count-4 = 1, so
    	// the lowest identifier is removed and the new row brings the count back to 5.
    	db.execSQL(
        		"CREATE TABLE lastsearch ( "
                + "identifier INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "timestamp INTEGER NOT NULL, "
                + "keywords TEXT NOT NULL, "
                + "single_field INTEGER DEFAULT 0, "
                + " UNIQUE (keywords) ON CONFLICT REPLACE);"
        );

        // Create a trigger that will keep the 5 most recent searches
        db.execSQL(
                "CREATE TRIGGER if not exists delete_till_5 INSERT ON "
                        + "lastsearch"
                        + " WHEN (select count(*) from "
                        + "lastsearch)>4 BEGIN DELETE FROM lastsearch"
                        + " WHERE lastsearch.identifier IN "
                        + " (SELECT lastsearch.identifier"
                        + " FROM lastsearch"
                        + " ORDER BY lastsearch.identifier"
                        + " limit (select count(*) -4 from lastsearch"
                        + " ));END;"
        );
        
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // Runs on every upgrade whatever the versions are, so saved searches do not survive a
            // version change.
            db.execSQL("DROP TABLE IF EXISTS lastsearch");
            db.execSQL("DROP trigger IF EXISTS delete_till_5");
            onCreate(db);
    }
}
