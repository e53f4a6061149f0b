/*
 * Defines the channels_time_slot table used by ChannelTimeSlotStore in the favourite_channels
 * database. Any version change recreates the table empty.
 */
package com.dorvovex.tv.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavouriteChannelsDatabaseHelper extends SQLiteOpenHelper {

    private static final int VERSION = 1;

    public FavouriteChannelsDatabaseHelper(Context context) {
        super(context, "favourite_channels", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no primary key, so identical windows can be stored more than once.
        // channels_ids must be present, and ChannelTimeSlotStore skips windows that have no ids.
        String sql = "CREATE TABLE channels_time_slot ( " +
                "from_hour INTEGER NOT NULL, " +
                "to_our INTEGER NOT NULL, " +
                "channels_ids TEXT NOT NULL" +
                " )";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS channels_time_slot");
        onCreate(db);
    }

}
