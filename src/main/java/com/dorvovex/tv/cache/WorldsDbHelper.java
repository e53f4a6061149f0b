/*
 * Defines the worlds.db schema at version 5: a worlds table keyed by world_id, banner rows keyed
 * by banner_id and world_id, and asset rows keyed by asset_id and banner_id, each child declaring
 * a cascading foreign key to its parent. onCreate builds all three, and an upgrade to version 5
 * discards them and the matching preference entries before rebuilding.
 */
package com.dorvovex.tv.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvovex.tv.util.AppPreferences;

public class WorldsDbHelper extends SQLiteOpenHelper {

    WorldsDbHelper(Context context) {
        super(context, "worlds.db", null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names here must match those WorldDao reads by name; a column missing from a table
        // makes getColumnIndex return -1 and that read fail.
        db.execSQL("CREATE TABLE asset ( " +
                "asset_id TEXT NOT NULL, " +
                "banner_id TEXT NOT NULL, " +
                "world_id TEXT NOT NULL, " +
                "title TEXT, " +
                "channel_id INTEGER, " +
                "program_id TEXT, " +
                "start INTEGER, " +
                "end INTEGER, " +
                "languages TEXT, " +
                "country TEXT, " +
                "rating INTEGER, " +
                "content_path TEXT, " +
                "poster_content_path TEXT, " +
                "genre_ids TEXT, " +
                "target TEXT, " +
                "award_count INTEGER, " +
                "domain INTEGER, " +
                "kind INTEGER, " +
                "visibility TEXT, " +
                " PRIMARY KEY  (asset_id,banner_id) " +
                "FOREIGN KEY (banner_id) REFERENCES banner(banner_id) ON DELETE CASCADE);");

        db.execSQL("CREATE TABLE banner ( " +
                "banner_id TEXT NOT NULL, " +
                "world_id TEXT NOT NULL, " +
                "title TEXT, " +
                "content_url TEXT, " +
                "content_path TEXT, " +
                "type INTEGER, " +
                "layout_type INTEGER, " +
                "asset_limit INTEGER, " +
                "visibility TEXT, " +
                " PRIMARY KEY  (banner_id,world_id) " +
                "FOREIGN KEY (world_id) REFERENCES worlds(world_id) " +
                " ON DELETE CASCADE);");

        db.execSQL("CREATE TABLE worlds ( " +
                "world_id TEXT PRIMARY KEY NOT NULL, " +
                "theme TEXT, " +
                "world_type TEXT, " +
                "expirations_secs INTEGER, " +
                "background_color TEXT, " +
                "background_content_path TEXT, " +
                "cinema_content_path TEXT, " +
                "text_title TEXT, " +
                "text_quote TEXT, " +
                "text_subquote TEXT); ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls this only when the stored version is below the 5 given to the
        // constructor, so the check holds for any upgrade reaching here; data is rebuilt rather
        // than migrated.
        if (oldVersion < newVersion && newVersion == 5) {
            db.execSQL("DROP TABLE IF EXISTS worlds");
            db.execSQL("DROP TABLE IF EXISTS banner");
            db.execSQL("DROP TABLE IF EXISTS asset");

            // Removes every preference key containing "WorldsDataLoader" before the tables are
            // recreated empty.
            AppPreferences.getInstance().removeKeysContaining("WorldsDataLoader");
            onCreate(db);
        }
    }

}
