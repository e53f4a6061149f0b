/*
 * Reads and writes radio channel records in the database opened by RadioChannelDatabaseHelper.
 * Writes flatten each Channel into a channels row carrying its single IPTV radio availability
 * group, and each ChannelPosition into a positions row, both with replace-on-conflict. Reads
 * rebuild Channel objects from rows and attach their positions. A single lookup fetches positions
 * per channel, while the full list loads them once into a map keyed by channel id.
 */
package com.dorvovex.tv.cache.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dorvovex.tv.model.channel.Availability;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.model.channel.ChannelPosition;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelStore {

    private static final String LOG_TAG = "com.dorvovex.tv.d.a.b.b.c";

    /**
     * SQLiteOpenHelper hands out the same cached connection from getReadableDatabase and
     * getWritableDatabase, so every method here works on one radiochannel.db.
     */
    private RadioChannelDatabaseHelper databaseHelper;

    public ChannelStore(Context context) {
        this.databaseHelper = new RadioChannelDatabaseHelper(context);
    }

    /**
     * Booleans go in through ContentValues and are read back in cursorToChannel by comparing the
     * column to 1; bouquets are joined with commas, so ["a", "b"] is stored as "a,b".
     */
    private ContentValues channelToValues(Channel channel) {
        final ContentValues values = new ContentValues();

        values.put("identifier", channel.getId());
        values.put("radio_id", channel.getRadioChannelId());
        values.put("title", channel.getTitle());
        values.put("visibility", channel.isVisible());
        values.put("state", channel.isActive());
        values.put("bouquets", TextUtils.join(",", channel.getBouquets()));

        Availability availability = channel.getIptvRadio();

        // With no availability the four radio columns are left out, and because rows are written
        // with CONFLICT_REPLACE, rewriting an existing channel leaves them NULL rather than
        // keeping the earlier values.
        if (availability != null) {
            values.put("iptv_radio_start", availability.getStart());
            values.put("iptv_radio_end", availability.getEnd());
            values.put("iptv_radio_duration", availability.getDuration());
            values.put("iptv_radio_state", availability.getState());
        }

        return values;
    }

    /**
     * The row key is (channel_id, position), so saving a position that already exists for that
     * channel overwrites its start and end.
     */
    private ContentValues positionToValues(ChannelPosition position) {
        final ContentValues values = new ContentValues();

        values.put("channel_id", position.getChannelId());
        values.put("position", position.getPosition());
        values.put("start", position.getStartMillis());
        values.put("end", position.getEndMillis());
        return values;
    }

    /**
     * Expects the cursor to sit on a row of the channels table; it reads the current row and does
     * not move the cursor.
     */
    private Channel cursorToChannel(Cursor cursor) {
        final Channel channel = new Channel();

        channel.setId(cursor.getInt(cursor.getColumnIndex("identifier")));
        channel.setRadioChannelId(cursor.getString(cursor.getColumnIndex("radio_id")));
        channel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        channel.setVisibility(cursor.getInt(cursor.getColumnIndex("visibility")) == 1);
        channel.setState(cursor.getInt(cursor.getColumnIndex("state")) == 1);
        // Reverses the comma join done in channelToValues.
        channel.setBouquets(StringUtils.splitToList(cursor.getString(cursor.getColumnIndex("bouquets")), ","));
        channel.setIptvRadio(cursorToTimeRange(cursor, "iptv_radio_start", "iptv_radio_end",
                "iptv_radio_duration", "iptv_radio_state"));

        return channel;
    }

    /**
     * Reads one four-column availability group whose column names are passed in, so the same code
     * serves any group that follows the start, end, duration and state pattern.
     */
    private Availability cursorToTimeRange(Cursor cursor, String startLabel, String endLabel,
                                          String durationLabel, String stateLabel) {
        final Availability availability = new Availability();
        availability.setStart(cursor.getLong(cursor.getColumnIndex(startLabel)));
        availability.setEnd(cursor.getLong(cursor.getColumnIndex(endLabel)));
        availability.setDuration(cursor.getLong(cursor.getColumnIndex(durationLabel)));
        availability.setState(cursor.getInt(cursor.getColumnIndex(stateLabel)));
        return availability;
    }

    /**
     * Returns an empty list rather than null when the channel has no positions; the id is bound as
     * a query argument instead of being concatenated into the SQL.
     */
    private ArrayList<ChannelPosition> getPositionsByChannelId(int channelId) {
        Logger.log(LOG_TAG, "getPositionsByChannelId");
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.query("positions", null, "channel_id = ? ", new String[]{String.valueOf(channelId)}, null, null, null);
        ArrayList<ChannelPosition> positions = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                positions.add(cursorToPosition(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return positions;
    }

    /**
     * All inserts commit together in one transaction; an empty array simply opens and commits an
     * empty transaction.
     */
    private void savePositions(ChannelPosition...positions) {
        Logger.log(LOG_TAG, "updateOrInsertPosition");
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.beginTransaction();
        for (ChannelPosition position : positions) {
            db.insertWithOnConflict("positions", null, positionToValues(position),
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private ChannelPosition cursorToPosition(Cursor cursor) {
        ChannelPosition channelPosition = new ChannelPosition();
        channelPosition.setChannelId(cursor.getInt(cursor.getColumnIndex("channel_id")));
        channelPosition.setPosition(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("position"))));
        channelPosition.setStartMillis(cursor.getLong(cursor.getColumnIndex("start")));
        channelPosition.setEndMillis(cursor.getLong(cursor.getColumnIndex("end")));
        return channelPosition;
    }

    /**
     * Groups every positions row by channel id in a single scan, so getChannelList needs one
     * positions query instead of one per channel. A channel with no rows gets no entry, so get
     * returns null for it.
     */
    private SparseArray<List<ChannelPosition>> getPositionMap() {
        Logger.log(LOG_TAG, "getPositionMap");
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.query("positions", null, null, null, null, null, null);
        SparseArray<List<ChannelPosition>> positions = new SparseArray<>();
        if (cursor.moveToFirst()) {
            do {
                ChannelPosition channelPosition = cursorToPosition(cursor);

                List<ChannelPosition> channelPositions =
                        positions.get(channelPosition.getChannelId());

                // The first position seen for an id creates its list and stores it in the map;
                // later positions append to that same list.
                if (channelPositions != null) {
                    channelPositions.add(channelPosition);
                } else {
                    channelPositions = new ArrayList<>();
                    channelPositions.add(channelPosition);
                    positions.put(channelPosition.getChannelId(), channelPositions);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return positions;
    }

    /**
     * Looks the channel up by its text radio_id, not the integer identifier; if several rows share
     * that radio_id, only the first row returned is used.
     */
    public Channel getChannel(String radioId) {
        Logger.log(LOG_TAG, "getChannel");
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.query("channels", null, "radio_id = ? ", new String[]{radioId},
                null, null, null);
        Channel channel = null;
        if (cursor.moveToFirst()) {
            channel = cursorToChannel(cursor);
        }
        cursor.close();
        // A miss yields a blank Channel instead of null, so absence cannot be detected with a null
        // check, and no positions are loaded for it.
        if (channel == null) {
            return new Channel();
        }
        // Positions are fetched by the integer identifier read from the row, which is the column
        // that links the two tables.
        channel.setPositions(getPositionsByChannelId(channel.getId()));
        return channel;
    }

    /**
     * Both deletes run outside a transaction and keep the tables themselves in place.
     */
    public void clearAll() {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.delete("channels", null, null);
        db.delete("positions", null, null);
    }

    /**
     * Channels are written in one transaction that rolls back if any insert throws; the positions
     * collected along the way are saved afterwards in a separate transaction.
     */
    public void saveChannels(Channel... channels) {
        Logger.log(LOG_TAG, "updateOrInsertChannels");
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.beginTransaction();

        final List<Object> channelShapes = new ArrayList<>();
        final List<ChannelPosition> channelPositions = new ArrayList<>();

        try {
        for (Channel channel : channels) {
            db.insertWithOnConflict("channels", null, channelToValues(channel),
                                    SQLiteDatabase.CONFLICT_REPLACE);
            channelShapes.addAll(channel.getChannelShapes());
            channelPositions.addAll(channel.getPositions());
        }
        db.setTransactionSuccessful();
        } finally {
        db.endTransaction();
        }
        // Runs only after the channel transaction has ended, writing the positions from all
        // channels in one batch.
        savePositions(channelPositions.toArray(new ChannelPosition[channelPositions.size()]));
    }

    /**
     * Loads the position map before walking the channels; a channel with no position rows ends up
     * with null positions here, whereas getChannel gives such a channel an empty list.
     */
    public List<Channel> getChannelList() {
        Logger.log(LOG_TAG, "getChannelList");
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.query("channels", null, null, null, null, null, null);
        List<Channel> channels = new ArrayList<>();
        SparseArray<List<ChannelPosition>> positions = getPositionMap();
        if (cursor.moveToFirst()) {
            do {
                Channel channel = cursorToChannel(cursor);
                channel.setPositions(positions.get(channel.getId()));
                channels.add(channel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return channels;
    }
}
