/*
 * Creates and versions the epg.db database holding the broadcasts table that BroadcastStore reads
 * and writes, with an index on each of id_channel, start and end to serve its channel and time
 * filters. An upgrade drops the table and recreates it empty, so cached broadcasts are discarded
 * whenever the version passed to the constructor rises.
 */
package com.dorvovex.tv.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class EpgDbHelper extends SQLiteOpenHelper {

    static final String BROADCASTS_TABLE = "broadcasts";

    EpgDbHelper(Context context) {
        super(context, "epg.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL("CREATE TABLE " + BROADCASTS_TABLE + "(" +

                "id_broadcast text not null PRIMARY KEY, " +
                "start integer not null, " +
                "end integer not null, " +
                "title text not null, " +
                "id_channel integer not null, " +
                "id_next_broadcast text" +
                ");");

        sqLiteDatabase.execSQL(" CREATE INDEX idx_channel ON " + BROADCASTS_TABLE + "(id_channel);");
        sqLiteDatabase.execSQL(" CREATE INDEX idx_start ON " + BROADCASTS_TABLE + "(start);");
        sqLiteDatabase.execSQL(" CREATE INDEX idx_end ON " + BROADCASTS_TABLE + "(end);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + BROADCASTS_TABLE);
        onCreate(sqLiteDatabase);
    }
}
