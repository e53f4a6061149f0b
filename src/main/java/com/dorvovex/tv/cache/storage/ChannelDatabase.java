/*
 * Maps Channel objects, with their shapes and positions, to and from three SQLite tables:
 * "channels", "shape" and "positions". upsertChannels writes a batch of channel rows in one
 * transaction, then collects each channel's shapes and positions and writes them through
 * upsertShapes and upsertPositions, each in its own transaction. The readers turn each channels
 * row into a Channel and attach children in one of two ways. getChannel queries shapes and
 * positions per channel id, while getChannels and getChannelList first load both child tables
 * whole into SparseArray maps keyed by channel id. Every Availability range on a Channel is
 * flattened into four prefixed columns (start, end, duration, state) and rebuilt from the same
 * names on read.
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
import com.dorvovex.tv.model.channel.ChannelShape;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ChannelDatabase used as a cache for channels
 */

public class ChannelDatabase {

    private static final String tag = "com.dorvovex.tv.d.a.b.b.a";
    /**
     * Opens the database; every method asks it for a readable or writable database at the start of
     * its own work.
     */
    private ChannelDatabaseHelper helper;

    /**
     *
     * @param context used while open/access the database
     */
    public ChannelDatabase(Context context) {
        helper = new ChannelDatabaseHelper(context);
    }

    /**
     * Flattens one channel into the column values of the channels table; the keys here must match
     * the column names read back in cursorToChannel. getBouquets and getLanguages must be
     * non-null, since TextUtils.join iterates them.
     */
    private ContentValues channelToValues(Channel channel) {
        ContentValues values = new ContentValues();

        values.put("identifier", channel.getId());
        values.put("title", channel.getTitle());
        values.put("charge_type", channel.getChargeType());
        values.put("visibility", channel.isVisible());
        values.put("state", channel.isActive());
        // Lists are stored as one comma-joined string, for example bouquets [A, B] becomes "A,B";
        // cursorToChannel splits on the same comma.
        values.put("bouquets", TextUtils.join(",", channel.getBouquets()));
        values.put("languages", TextUtils.join(",", channel.getLanguages()));

        // Each optional range adds its four columns only when present, so for a null range those
        // columns are left out of this insert.
        if (channel.getIptvLiveTv() != null) {
            values.put("iptv_live_tv_start", channel.getIptvLiveTv().getStart());
            values.put("iptv_live_tv_end", channel.getIptvLiveTv().getEnd());
            values.put("iptv_live_tv_duration", channel.getIptvLiveTv().getDuration());
            values.put("iptv_live_tv_state", channel.getIptvLiveTv().getState());
        }

        if (channel.getIptvLiveTvPip() != null) {
            values.put("iptv_live_tv_pip_start", channel.getIptvLiveTvPip().getStart());
            values.put("iptv_live_tv_pip_end", channel.getIptvLiveTvPip().getEnd());
            values.put("iptv_live_tv_pip_duration", channel.getIptvLiveTvPip().getDuration());
            values.put("iptv_live_tv_pip_state", channel.getIptvLiveTvPip().getState());
        }

        if (channel.getIptvReplayTv() != null) {
            values.put("iptv_replay_tv_start", channel.getIptvReplayTv().getStart());
            values.put("iptv_replay_tv_end", channel.getIptvReplayTv().getEnd());
            values.put("iptv_replay_tv_duration", channel.getIptvReplayTv().getDuration());
            values.put("iptv_replay_tv_state", channel.getIptvReplayTv().getState());
        }

        if (channel.getIptvNpvr() != null) {
            values.put("iptv_npvr_start", channel.getIptvNpvr().getStart());
            values.put("iptv_npvr_end", channel.getIptvNpvr().getEnd());
            values.put("iptv_npvr_duration", channel.getIptvNpvr().getDuration());
            values.put("iptv_npvr_state", channel.getIptvNpvr().getState());
        }

        if (channel.getIptvTimeShift() != null) {
            values.put("iptv_time_shift_start", channel.getIptvTimeShift().getStart());
            values.put("iptv_time_shift_end", channel.getIptvTimeShift().getEnd());
            values.put("iptv_time_shift_duration", channel.getIptvTimeShift().getDuration());
            values.put("iptv_time_shift_state", channel.getIptvTimeShift().getState());
        }

        if (channel.getIptvAppChannel() != null) {
            values.put("iptv_app_channel_start", channel.getIptvAppChannel().getStart());
            values.put("iptv_app_channel_end", channel.getIptvAppChannel().getEnd());
            values.put("iptv_app_channel_duration", channel.getIptvAppChannel().getDuration());
            values.put("iptv_app_channel_state", channel.getIptvAppChannel().getState());
        }

        if (channel.getOttLiveTv() != null) {
            values.put("ott_live_tv_start", channel.getOttLiveTv().getStart());
            values.put("ott_live_tv_end", channel.getOttLiveTv().getEnd());
            values.put("ott_live_tv_duration", channel.getOttLiveTv().getDuration());
            values.put("ott_live_tv_state", channel.getOttLiveTv().getState());
        }

        if (channel.getOttReplayTv() != null) {
            values.put("ott_replay_tv_start", channel.getOttReplayTv().getStart());
            values.put("ott_replay_tv_end", channel.getOttReplayTv().getEnd());
            values.put("ott_replay_tv_duration", channel.getOttReplayTv().getDuration());
            values.put("ott_replay_tv_state", channel.getOttReplayTv().getState());
        }

        if (channel.getOttvNpvr() != null) {
            values.put("ott_npvr_start", channel.getOttvNpvr().getStart());
            values.put("ott_npvr_end", channel.getOttvNpvr().getEnd());
            values.put("ott_npvr_duration", channel.getOttvNpvr().getDuration());
            values.put("ott_npvr_state", channel.getOttvNpvr().getState());
        }

        if (channel.getOttTimeShift() != null) {
            values.put("ott_time_shift_start", channel.getOttTimeShift().getStart());
            values.put("ott_time_shift_end", channel.getOttTimeShift().getEnd());
            values.put("ott_time_shift_duration", channel.getOttTimeShift().getDuration());
            values.put("ott_time_shift_state", channel.getOttTimeShift().getState());
        }

        return values;
    }

    /**
     * Column values for one shape row; "oytt_encrypted" is the column name used here and in
     * cursorToShape, so both must change together.
     */
    private ContentValues shapeToValues(ChannelShape shape) {
        ContentValues values = new ContentValues();

        values.put("channel_id", shape.getChannelId());
        values.put("identifier", shape.getIdentifier());
        values.put("shape", shape.getShape());
        values.put("encrypted", shape.isEncrypted());
        values.put("oytt_encrypted", shape.isOttEncrypted());

        return values;
    }

    /**
     * Column values for one position row, with start and end taken from the position's millisecond
     * fields.
     */
    private ContentValues positionToValues(ChannelPosition position) {
        ContentValues values = new ContentValues();

        values.put("channel_id", position.getChannelId());
        values.put("position", position.getPosition());
        values.put("start", position.getStartMillis());
        values.put("end", position.getEndMillis());

        return values;
    }

    /**
     * Rebuilds a Channel from the current cursor row; it reads the row the cursor points at and
     * does not move the cursor.
     */
    private Channel cursorToChannel(Cursor cursor) {
        Channel channel = new Channel();

        channel.setId(cursor.getInt(cursor.getColumnIndex("identifier")));

        channel.setTitle(cursor.getString(cursor.getColumnIndex("title")));

        channel.setChargeType(cursor.getString(cursor.getColumnIndex("charge_type")));

        // Booleans were written through ContentValues as SQLite integers, so a stored 1 reads back
        // as true and any other value as false.
        channel.setVisibility(cursor.getInt(cursor.getColumnIndex("visibility")) == 1);

        channel.setState(cursor.getInt(cursor.getColumnIndex("state")) == 1);

        channel.setBouquets(StringUtils.splitToList(cursor.getString(cursor.getColumnIndex("bouquets")), ","));

        channel.setLanguages(StringUtils.splitToList(cursor.getString(cursor.getColumnIndex("languages")), ","));

        // Each range is always set to a new Availability, even when its columns were left out on
        // write, so a range that was null when stored does not come back as null.
        channel.setIptvLiveTv(cursorToTimeRange(cursor, "iptv_live_tv_start", "iptv_live_tv_end", "iptv_live_tv_duration", "iptv_live_tv_state"));
        channel.setIptvLiveTvPip(cursorToTimeRange(cursor, "iptv_live_tv_pip_start", "iptv_live_tv_pip_end", "iptv_live_tv_pip_duration", "iptv_live_tv_pip_state"));
        channel.setIptvReplayTv(cursorToTimeRange(cursor, "iptv_replay_tv_start", "iptv_replay_tv_end", "iptv_replay_tv_duration", "iptv_replay_tv_state"));
        channel.setIptvNpvr(cursorToTimeRange(cursor, "iptv_npvr_start", "iptv_npvr_end", "iptv_npvr_duration", "iptv_npvr_state"));
        channel.setIptvTimeShift(cursorToTimeRange(cursor, "iptv_time_shift_start", "iptv_time_shift_end", "iptv_time_shift_duration", "iptv_time_shift_state"));
        channel.setIptvAppChannel(cursorToTimeRange(cursor, "iptv_app_channel_start", "iptv_app_channel_end", "iptv_app_channel_duration", "iptv_app_channel_state"));
        channel.setOttLiveTv(cursorToTimeRange(cursor, "ott_live_tv_start", "ott_live_tv_end", "ott_live_tv_duration", "ott_live_tv_state"));
        channel.setOttReplayTv(cursorToTimeRange(cursor, "ott_replay_tv_start", "ott_replay_tv_end", "ott_replay_tv_duration", "ott_replay_tv_state"));
        channel.setOttvNpvr(cursorToTimeRange(cursor, "ott_npvr_start", "ott_npvr_end", "ott_npvr_duration", "ott_npvr_state"));
        channel.setOttTimeShift(cursorToTimeRange(cursor, "ott_time_shift_start", "ott_time_shift_end", "ott_time_shift_duration", "ott_time_shift_state"));

        return channel;
    }

    /**
     * Reads one Availability from the four given column names; the caller passes the same prefixed
     * names used in channelToValues.
     */
    private Availability cursorToTimeRange(Cursor cursor, String start, String end, String duration, String state) {
        Availability availability = new Availability();

        availability.setStart(cursor.getLong(cursor.getColumnIndex(start)));
        availability.setEnd(cursor.getLong(cursor.getColumnIndex(end)));
        availability.setDuration(cursor.getLong(cursor.getColumnIndex(duration)));
        availability.setState(cursor.getInt(cursor.getColumnIndex(state)));

        return availability;
    }

    /**
     * Writes all shapes in one transaction, replacing rows that conflict on a unique key of the
     * shape table.
     */
    private void upsertShapes(ChannelShape... shapes) {
        Logger.log(tag, "updateOrInsertChannelShape");

        SQLiteDatabase db = helper.getWritableDatabase();

        db.beginTransaction();
        for (ChannelShape shape : shapes) {
            db.insertWithOnConflict("shape", null, shapeToValues(shape),
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        // Marking success before endTransaction makes endTransaction commit; without it the batch
        // is rolled back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same pattern as upsertShapes for the positions table: one transaction, with conflicting rows
     * replaced.
     */
    private void upsertPositions(ChannelPosition... positions) {
        Logger.log(tag, "updateOrInsertPosition");

        SQLiteDatabase db = helper.getWritableDatabase();

        db.beginTransaction();
        for (ChannelPosition position : positions) {
            db.insertWithOnConflict("positions", null, positionToValues(position),
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Builds one ChannelPosition from the current cursor row without moving the cursor.
     */
    private ChannelPosition cursorToPosition(Cursor cursor) {
        ChannelPosition position = new ChannelPosition();

        position.setChannelId(cursor.getInt(cursor.getColumnIndex("channel_id")));

        position.setPosition(cursor.getInt(cursor.getColumnIndex("position")));

        position.setStartMillis(cursor.getLong(cursor.getColumnIndex("start")));

        position.setEndMillis(cursor.getLong(cursor.getColumnIndex("end")));

        return position;
    }

    /**
     * Returns every position row for one channel id, or an empty list when there is none; the id
     * is passed as a bound string argument.
     */
    private ArrayList<ChannelPosition> getPositionsByChannelId(int channelId) {
        Logger.log(tag, "getPositionsByChannelId");

        SQLiteDatabase db = helper.getReadableDatabase();

        Cursor cursor = db.query("positions",
                null,
                "channel_id = ? ",
                new String[]{
                        String.valueOf(channelId)
                },
                null,
                null,
                null);

        ArrayList<ChannelPosition> positions = new ArrayList<>();

        // moveToFirst is false for an empty result, which skips the loop; otherwise do/while reads
        // the first row before advancing.
        if (cursor.moveToFirst()) {
            do {
                positions.add(cursorToPosition(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return positions;
    }

    /**
     * Loads the whole positions table and groups it by channel id, so a caller can attach
     * positions to many channels without one query per channel.
     */
    private SparseArray<List<ChannelPosition>> getPositionMap() {
        Logger.log(tag, "getPositionMap");

        SQLiteDatabase db = helper.getReadableDatabase();

        Cursor cursor = db.query("positions",
                null,
                null,
                null,
                null,
                null,
                null);

        SparseArray<List<ChannelPosition>> positions = new SparseArray<>();

        if (cursor.moveToFirst()) {
            do {
                ChannelPosition position = cursorToPosition(cursor);
                // Groups rows as they come; for example rows for channels 7, 7 and 9 give two
                // entries, with 7 holding two positions in cursor order.
                List<ChannelPosition> channelPositions = positions.get(position.getChannelId());
                if (channelPositions != null) {
                    channelPositions.add(position);
                } else {
                    channelPositions = new ArrayList<>();
                    channelPositions.add(position);
                    positions.put(position.getChannelId(), channelPositions);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return positions;
    }

    /**
     * Builds one ChannelShape from the current cursor row, turning the two encrypted flags back
     * into booleans by comparing with 1.
     */
    private ChannelShape cursorToShape(Cursor cursor) {
        ChannelShape shape = new ChannelShape();

        shape.setIdentifier(cursor.getString(cursor.getColumnIndex("identifier")));

        shape.setChannelId(cursor.getInt(cursor.getColumnIndex("channel_id")));

        shape.setShape(cursor.getInt(cursor.getColumnIndex("shape")));

        shape.setEncrypted(cursor.getInt(cursor.getColumnIndex("encrypted")) == 1);

        shape.setOttEncrypted(cursor.getInt(cursor.getColumnIndex("oytt_encrypted")) == 1);

        return shape;
    }

    /**
     * Returns every shape row for one channel id, or an empty list when there is none.
     */
    private ArrayList<ChannelShape> getShapesByChannelId(int channelId) {
        Logger.log(tag, "getShapeByChannelId");

        SQLiteDatabase db = helper.getReadableDatabase();

        Cursor cursor = db.query("shape",
                null,
                "channel_id = ? ",
                new String[]{
                        String.valueOf(channelId)
                },
                null,
                null,
                null);

        ArrayList<ChannelShape> shapes = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                shapes.add(cursorToShape(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return shapes;
    }

    /**
     * Loads the whole shape table and groups it by channel id, in the same way as getPositionMap.
     */
    private SparseArray<List<ChannelShape>> getShapeMap() {
        Logger.log(tag, "getPositionMap");

        SQLiteDatabase db = helper.getReadableDatabase();

        Cursor cursor = db.query("shape",
                null,
                null,
                null,
                null,
                null,
                null);

        SparseArray<List<ChannelShape>> shapes = new SparseArray<>();

        if (cursor.moveToFirst()) {
            do {
                ChannelShape shape = cursorToShape(cursor);
                List<ChannelShape> channelShapes = shapes.get(shape.getChannelId());
                if (channelShapes != null) {
                    channelShapes.add(shape);
                } else {
                    channelShapes = new ArrayList<>();
                    channelShapes.add(shape);
                    shapes.put(shape.getChannelId(), channelShapes);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return shapes;
    }

    /**
     * Looks up one channel by id and then runs two more queries for its shapes and positions.
     */
    public Channel getChannel(int id) {
        Logger.log(tag, "getChannel");

        SQLiteDatabase db = helper.getReadableDatabase();

        Cursor cursor = db.query("channels",
                null,
                "identifier = ? ",
                new String[]{
                        String.valueOf(id)
                },
                null,
                null,
                null);

        Channel channel = null;

        if (cursor.moveToFirst()) {
            channel = cursorToChannel(cursor);
        }
        cursor.close();

        // When no row matches, a new empty Channel is returned rather than null, and no child
        // lookup runs.
        if (channel == null) {
            return new Channel();
        }

        channel.setChannelShapes(getShapesByChannelId(channel.getId()));
        channel.setPositions(getPositionsByChannelId(channel.getId()));

        return channel;
    }

    /**
     * Returns the stored channels whose ids are in idList, in cursor order rather than list order;
     * ids with no row are simply missing from the result.
     */
    public  List<Channel> getChannels(List<Integer> idList, boolean useListIndexAsPosition) {
        Logger.log(tag, "getChannel");

        SQLiteDatabase db = helper.getReadableDatabase();

        // The ids are joined straight into the IN clause, for example [3, 8] gives "identifier IN
        // ( 3, 8 )".
        Cursor cursor = db.query("channels",
                null,
                "identifier IN ( " + TextUtils.join(", ", idList) + " )",
                null,
                null,
                null,
                null);

        List<Channel> channels = new ArrayList<>();
        // Both child tables are loaded whole here, whatever ids were requested, and then looked up
        // per channel below.
        SparseArray<List<ChannelPosition>> positions = getPositionMap();
        SparseArray<List<ChannelShape>> shapes = getShapeMap();

        if (cursor.moveToFirst()) {
            do {
                Channel channel = cursorToChannel(cursor);

                if(useListIndexAsPosition) {
                    // the position is the channel's index in the requested id list
                    ChannelPosition positionCh = new ChannelPosition();
                    // The single synthetic position holds the channel's index in idList; for
                    // example with idList [12, 5, 30], channel 5 gets position 1. Its other fields
                    // keep the defaults of a new ChannelPosition.
                    positionCh.setPosition(idList.indexOf(channel.getId()));
                    channel.setPositions(new ArrayList<>(Collections.singleton(positionCh)));
                } else {
                    // SparseArray.get returns null for a channel with no stored rows, so such a
                    // channel ends up with null positions rather than an empty list.
                    channel.setPositions(positions.get(channel.getId()));
                }

                // Shapes always come from the stored shape rows, in both branches, and are null
                // for a channel with none.
                channel.setChannelShapes(shapes.get(channel.getId()));

                channels.add(channel);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return channels;
    }

    /**
     * Empties the three tables with three separate delete statements; the tables themselves stay
     * in place.
     */
    public void clearAll() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("channels", null, null);
        db.delete("shape", null, null);
        db.delete("positions", null, null);
    }

    /**
     * Inserts or replaces channels along with their shapes and positions; an empty call returns
     * before opening the database.
     */
    public void upsertChannels(Channel... channels) {
        Logger.log(tag, "updateOrInsertChannels");
        if(channels.length == 0) return;

        SQLiteDatabase db = helper.getWritableDatabase();

        db.beginTransaction();
        // Children are collected during the channel loop and written only after the channel
        // transaction has finished.
        List<ChannelShape> shapes = new ArrayList<>();
        List<ChannelPosition> positions = new ArrayList<>();
        // try/finally ensures endTransaction always runs; if an insert throws, success is never
        // marked, so the channel batch is rolled back.
        try {
            for (Channel channel : channels) {
                db.insertWithOnConflict("channels", null, channelToValues(channel),
                        SQLiteDatabase.CONFLICT_REPLACE);
                if (channel.getChannelShapes() != null) {
                    shapes.addAll(channel.getChannelShapes());
                }
                if (channel.getPositions() != null) {
                    positions.addAll(channel.getPositions());
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Shapes and positions are committed in their own later transactions, so an error in them
        // leaves the channel rows already committed.
        upsertShapes(shapes.toArray(new ChannelShape[shapes.size()]));
        upsertPositions(positions.toArray(new ChannelPosition[positions.size()]));
    }

    /**
     * Returns every stored channel, with positions and shapes attached from the grouped maps; a
     * channel with no child rows gets null for that list.
     */
    public List<Channel> getChannelList() {
        Logger.log(tag, "getChannelList");

        SQLiteDatabase db = helper.getReadableDatabase();

        Cursor cursor = db.query("channels",
                null,
                null,
                null,
                null,
                null,
                null);

        List<Channel> channels = new ArrayList<>();
        SparseArray<List<ChannelPosition>> positions = getPositionMap();
        SparseArray<List<ChannelShape>> shapes = getShapeMap();
        if (cursor.moveToFirst()) {
            do {
                Channel channel = cursorToChannel(cursor);
                channel.setPositions(positions.get(channel.getId()));
                channel.setChannelShapes(shapes.get(channel.getId()));
                channels.add(channel);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return channels;
    }

}
