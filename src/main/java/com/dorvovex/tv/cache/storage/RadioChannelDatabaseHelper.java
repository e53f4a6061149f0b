/*
 * Owns radiochannel.db at version 2. It has a channels table keyed by an integer identifier that
 * also requires a text radio_id and carries one IPTV radio availability group, plus a positions
 * table keyed by (channel_id, position). Any upgrade drops both tables and recreates them, so
 * cached rows are lost instead of migrated.
 */
package com.dorvovex.tv.cache.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RadioChannelDatabaseHelper extends SQLiteOpenHelper {

    RadioChannelDatabaseHelper(Context context) {
        super(context, "radiochannel.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE channels ( "
                + "identifier INTEGER PRIMARY KEY NOT NULL, "
                + "radio_id TEXT NOT NULL, "
                + "title TEXT, "
                + "visibility INTEGER, "
                + "state INTEGER, "
                + "bouquets TEXT,"

                + "iptv_radio_start INTEGER, "
                + "iptv_radio_end INTEGER, "
                + "iptv_radio_duration INTEGER, "
                + "iptv_radio_state INTEGER "
                + ");");

        db.execSQL("CREATE TABLE positions ( "
                + "channel_id INTEGER NOT NULL, "
                + "position INTEGER, "
                + "start INTEGER, "
                + "end INTEGER, "
                + "PRIMARY KEY (channel_id, position));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs for every version increase whatever oldVersion is, for example 1 to 2, so there is
        // no per-version migration path.
        db.execSQL("DROP TABLE IF EXISTS channels");
        db.execSQL("DROP TABLE IF EXISTS positions");

        onCreate(db);
    }
}
