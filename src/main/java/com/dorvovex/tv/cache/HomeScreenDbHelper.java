/*
 * Creates and versions home.db, the SQLite file behind HomeScreenCache, with asset, banner and
 * dependency tables. Asset and dependency rows point to banner rows through banner_id. Only banner
 * has a primary key, so asset and dependency rows may repeat.
 */
package com.dorvovex.tv.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvovex.tv.util.AppPreferences;

public class HomeScreenDbHelper extends SQLiteOpenHelper {

    HomeScreenDbHelper(Context appContext) {
        // Raising this version number makes the next open call onUpgrade.
        super(appContext, "home.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        
    	db.execSQL(
        		"CREATE TABLE asset ( "
				+ "asset_id TEXT NOT NULL, "
                + "banner_id TEXT NOT NULL, "
                + "title TEXT, "
                + "channel_id INTEGER, "
                + "program_id TEXT, "
                + "start INTEGER, "
                + "end INTEGER, "
                + "languages TEXT, "
                + "country TEXT, "
                + "rating INTEGER, "
                + "content_path TEXT, "
                + "poster_content_path TEXT, "
                + "genre_ids TEXT, "
                + "target TEXT, "
                + "award_count INTEGER, "
                + "domain INTEGER, "
                + "kind INTEGER, "
                + "visibility TEXT, "
                
                + " FOREIGN KEY (banner_id) REFERENCES "
                + "banner(banner_id)"
                + ");"
        );
    	
    	// banner_id is the primary key, so a second row with the same id cannot be inserted.
    	db.execSQL(
        		"CREATE TABLE banner ( "
                + "banner_id TEXT PRIMARY KEY NOT NULL, "
                + "title TEXT, "
                + "content_url TEXT, "
                + "content_path TEXT, "
                + "type INTEGER, "
                + "layout_type INTEGER, "
                + "asset_limit INTEGER, "
                + "visibility TEXT"
                + ");"
        );
        
        db.execSQL(
                "CREATE TABLE dependency ( "
                + "identifier TEXT NOT NULL, "
                + "content_url TEXT, "
                + "banner_id TEXT NOT NULL, "
                + "cache_expiration INTEGER, "

                + " FOREIGN KEY (banner_id) REFERENCES "
                + "banner(banner_id)"
                + ");"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// Only an upgrade whose new version is 3 does anything. It drops all three tables, removes
    	// the HomeScreenDataLoader preference key and rebuilds empty tables through onCreate. An
    	// upgrade to any other version leaves the schema unchanged.
    	if (oldVersion < newVersion) {
			if (newVersion == 3) {
				db.execSQL("DROP TABLE IF EXISTS asset");
				db.execSQL("DROP TABLE IF EXISTS banner");
				db.execSQL("DROP TABLE IF EXISTS dependency");
				AppPreferences.getInstance().removeKey("HomeScreenDataLoader");
				onCreate(db);
			}
		}
    }
}
