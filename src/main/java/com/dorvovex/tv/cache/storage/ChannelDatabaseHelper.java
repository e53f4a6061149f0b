/*
 * Creates and versions the SQLite file channel.db with three tables. The channels table holds
 * per-channel title, charge type, flags, comma-joined bouquets and languages, plus a start, end,
 * duration and state column group for each IPTV and OTT service. The positions table is keyed by
 * channel and position, and the shape table by identifier and channel. SQLiteOpenHelper calls
 * onCreate on first open and onUpgrade when the stored version is lower than 6. The upgrade
 * discards every cached row and rebuilds the schema instead of migrating it.
 */
package com.dorvovex.tv.cache.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvovex.tv.util.AppPreferences;

public class ChannelDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Package-private, so only classes in this package can construct it; a file created under a
     * lower version number than 6 is passed through onUpgrade on open.
     */
    ChannelDatabaseHelper(Context context) {
        super(context, "channel.db", null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Service columns follow the pattern <service>_start, _end, _duration and _state, with six
        // IPTV groups (live TV, live TV PiP, replay, nPVR, time shift, app channel) and four OTT
        // groups (live TV, replay, nPVR, time shift).
        db.execSQL("CREATE TABLE channels ( "
                + "identifier INTEGER PRIMARY KEY NOT NULL, "
                + "title TEXT, "
                + "charge_type TEXT, "
                + "visibility INTEGER, "
                + "state INTEGER, "
                + "bouquets TEXT, "

                + "iptv_live_tv_start INTEGER, "
                + "iptv_live_tv_end INTEGER, "
                + "iptv_live_tv_duration INTEGER, "
                + "iptv_live_tv_state INTEGER, "

                + " iptv_live_tv_pip_start INTEGER, "
                + "iptv_live_tv_pip_end INTEGER, "
                + "iptv_live_tv_pip_duration INTEGER, "
                + "iptv_live_tv_pip_state INTEGER, "

                + " iptv_replay_tv_start INTEGER, "
                + "iptv_replay_tv_end INTEGER, "
                + "iptv_replay_tv_duration INTEGER, "
                + "iptv_replay_tv_state INTEGER, "

                + " iptv_npvr_start INTEGER, "
                + "iptv_npvr_end INTEGER, "
                + "iptv_npvr_duration INTEGER, "
                + "iptv_npvr_state INTEGER, "

                + " iptv_time_shift_start INTEGER, "
                + "iptv_time_shift_end INTEGER, "
                + "iptv_time_shift_duration INTEGER, "
                + "iptv_time_shift_state INTEGER, "

                + " iptv_app_channel_start INTEGER, "
                + "iptv_app_channel_end INTEGER, "
                + "iptv_app_channel_duration INTEGER, "
                + "iptv_app_channel_state INTEGER, "

                + " ott_live_tv_start INTEGER, "
                + "ott_live_tv_end INTEGER, "
                + "ott_live_tv_duration INTEGER, "
                + "ott_live_tv_state INTEGER, "

                + " ott_replay_tv_start INTEGER, "
                + "ott_replay_tv_end INTEGER, "
                + "ott_replay_tv_duration INTEGER, "
                + "ott_replay_tv_state INTEGER, "

                + " ott_npvr_start INTEGER, "
                + "ott_npvr_end INTEGER, "
                + "ott_npvr_duration INTEGER, "
                + "ott_npvr_state INTEGER, "

                + " ott_time_shift_start INTEGER, "
                + "ott_time_shift_end INTEGER, "
                + "ott_time_shift_duration INTEGER, "
                + "ott_time_shift_state INTEGER, "
                + "languages TEXT "
                + ");");

        // The composite key lets a channel hold several positions but at most one row per
        // (channel_id, position) pair.
        db.execSQL("CREATE TABLE positions ( "
                + "channel_id INTEGER NOT NULL, "
                + "position INTEGER, "
                + "start INTEGER, "
                + "end INTEGER, "
                + "PRIMARY KEY (channel_id, position));");

        // Rows are unique per (identifier, channel_id), so one channel can own several shape rows
        // as long as their identifiers differ.
        db.execSQL("CREATE TABLE shape ( "
                + "identifier TEXT NOT NULL, "
                + "channel_id INTEGER NOT NULL, "
                + "shape INTEGER NOT NULL, "
                + "encrypted INTEGER, "
                + "oytt_encrypted INTEGER, "
                + "PRIMARY KEY (identifier, channel_id));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an upgrade that lands on version 6 rebuilds anything; for example, 3 to 6 drops and
        // recreates, while 5 to 7 would leave the tables untouched.
        if (oldVersion < newVersion && newVersion == 6) {
            db.execSQL("DROP TABLE IF EXISTS channels");
            db.execSQL("DROP TABLE IF EXISTS positions");
            db.execSQL("DROP TABLE IF EXISTS shape");
            // The preference entry under this key is cleared in the same step as the tables,
            // before the schema is rebuilt.
            AppPreferences.getInstance().removeKey("ChannelsDataLoader");
            // Reusing onCreate keeps the upgraded schema identical to the one a fresh install
            // gets.
            onCreate(db);
        }
    }
}
