/*
 * Creates and versions the SQLite file that RecordingDao reads and writes. onCreate builds the
 * recording, event, seasons and series tables. Any upgrade drops and rebuilds all four tables, so
 * the stored rows survive only while the version stays the same.
 */
package com.dorvovex.tv.cache.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

public class RecordingDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which wipes all
     * cached rows. If the number drops below the stored version, the default onDowngrade throws.
     */
    private static final int DATABASE_VERSION = 6;
    private static final String DATABASE_NAME = "recording.db";

    public RecordingDbHelper(@NonNull Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // identifier is the primary key that CONFLICT_REPLACE in RecordingDao relies on. Its
        // INTEGER global_series_id lets text query arguments match numerically.
        String RECORDING_CREATE = "CREATE TABLE recording ( "
                                  + "identifier TEXT PRIMARY KEY NOT NULL, "
                                  + "action INTEGER NOT NULL, "
                                  + "type INTEGER NOT NULL, "
                                  + "genre_list TEXT, "
                                  + "global_series_id INTEGER, "
                                  + "reference_id TEXT, "
                                  + "is_old_data_loaded INTEGER DEFAULT 0"
                                  + ");";
        // Nothing here is a primary key or unique, so replace-on-conflict inserts never replace an
        // event row. Events are looked up by recording_id or broadcast_id.
        String EVENT_CREATE = "CREATE TABLE event ( "
                              + "identifier TEXT , "
                              + "recording_id TEXT NOT NULL, "
                              + "title TEXT , "
                              + "action INTEGER NOT NULL, "
                              + "type INTEGER NOT NULL, "
                              + "start_millis INTEGER, "
                              + "end_millis INTEGER, "
                              + " season_number INTEGER, "
                              + " season_episode INTEGER, "
                              + " episode_title TEXT, "
                              + " broadcast_id TEXT, "
                              + " channel_id INTEGER, "
                              + " padding_start INTEGER, "
                              + " padding_end INTEGER, "
                              + " image_name TEXT, "
                              + " content_path TEXT, "
                              + " genre_id TEXT, "
                              + " series_id TEXT, "
                              + " is_archived INTEGER DEFAULT 0, "
                              + "is_deleted_soon INTEGER DEFAULT 0, "
                              + "is_corrupted INTEGER DEFAULT 0 "
                              + ");";
        // Seasons point to a recording through recording_id, while the series table below has no
        // recording column at all.
        String SEASON_CREATE = "CREATE TABLE seasons ( "
                               + "identifier TEXT PRIMARY KEY NOT NULL, "
                               + "recording_id TEXT NOT NULL, "
                               + "reference_id TEXT, "
                               + "action INTEGER NOT NULL, "
                               + "season_number INTEGER NOT NULL, "
                               + "channel_id INTEGER DEFAULT 0 "
                               + ");";
        String SERIES_CREATE = "CREATE TABLE series ( "
                               + "identifier TEXT PRIMARY KEY NOT NULL, "
                               + "global_series_id INTEGER, "
                               + "reference_id TEXT, "
                               + "action INTEGER NOT NULL, "
                               + "channel_id INTEGER NOT NULL"
                               + ");";
        db.execSQL(RECORDING_CREATE);
        db.execSQL(EVENT_CREATE);
        db.execSQL(SEASON_CREATE);
        db.execSQL(SERIES_CREATE);
    }

    /**
     * Ignores oldVersion and newVersion. Every upgrade, e.g. from 5 to 6, drops all four tables
     * with their data and recreates the current schema through onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS recording");
        db.execSQL("DROP TABLE IF EXISTS event");
        db.execSQL("DROP TABLE IF EXISTS seasons");
        db.execSQL("DROP TABLE IF EXISTS series");
        onCreate(db);
    }
}
