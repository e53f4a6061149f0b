/*
 * Creates the download table in download.db, with one row per asset keyed by asset_id. Each row
 * holds the asset's text fields, timing columns, a state value and integer flag columns. The table
 * is rebuilt whenever the version changes.
 */
package com.dorvovex.tv.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this version triggers onUpgrade on installed copies, which deletes every stored
     * download row.
     */
    private static final int VERSION = 7;

    public DownloadDatabaseHelper(Context context) {
        super(context, "download.db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every insert must supply the NOT NULL columns. is_encrypted and is_sd_only hold booleans
        // as the integers 0 or 1, as DownloadStore writes them.
        String sql = "CREATE TABLE download ( " +
                "asset_id TEXT PRIMARY KEY NOT NULL, " +
                "asset_title TEXT NOT NULL, " +
                "stream_url TEXT, " +
                "timestamp INTEGER NOT NULL, " +
                "video_quality INTEGER NOT NULL, " +
                "image_content_path TEXT NOT NULL, " +
                "kind INTEGER NOT NULL, " +

                "country  TEXT,  " +
                "start_millis INTEGER, " +
                "end_millis INTEGER, " +
                "release_date TEXT,  " +
                "season_number INTEGER,  " +
                "season_episode INTEGER,  " +
                "episode_title TEXT,  " +
                "channel_id INTEGER,  " +
                "genres_list TEXT,  " +
                "state INTEGER NOT NULL, " +
                "license_key_set_id TEXT, " +
                "is_encrypted INTEGER NOT NULL," +
                "is_sd_only INTEGER NOT NULL," +
                "padding_start INTEGER, " +
                "padding_end INTEGER" +
                ");";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No data is carried across versions; the table is dropped and recreated empty.
        db.execSQL("DROP TABLE IF EXISTS download");
        onCreate(db);
    }

}
