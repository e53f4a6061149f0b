/*
 * Persists ChannelWindow time slots, each an hour range plus a list of channel ids, in the
 * channels_time_slot table. On write the channel ids are joined into one comma-separated string;
 * on read they are split back into a list. clearAll empties the table, and insertTimeSlots adds
 * windows inside one transaction. getAllTimeSlots reads every row back with no ordering applied.
 */
package com.dorvovex.tv.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorvovex.tv.schedule.model.ChannelWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChannelTimeSlotStore {

    private FavouriteChannelsDatabaseHelper databaseHelper;

    ChannelTimeSlotStore(Context context) {
        this.databaseHelper = new FavouriteChannelsDatabaseHelper(context);
    }

    /**
     * Example: ids [5, 12] are stored as "5,12". With no ids, channels_ids is left out of the
     * values; insertTimeSlots skips such windows before calling this.
     */
    private ContentValues toContentValues(ChannelWindow channelWindow) {
        ContentValues values = new ContentValues();
        values.put("from_hour", channelWindow.getFromHourUtc());
        values.put("to_our", channelWindow.getToHourUtc());
        if (channelWindow.getChannelIds() != null && channelWindow.getChannelIds().size() > 0) {
            values.put("channels_ids", TextUtils.join(",", channelWindow.getChannelIds()));
        }
        return values;
    }

    private static ChannelWindow fromCursor(Cursor cursor) {
        ChannelWindow channelWindow = new ChannelWindow();
        channelWindow.setFromHourUtc(cursor.getInt(cursor.getColumnIndex("from_hour")));
        channelWindow.setToHourUtc(cursor.getInt(cursor.getColumnIndex("to_our")));
        String channelIds = cursor.getString(cursor.getColumnIndex("channels_ids"));
        if (channelIds != null)
            channelWindow.setChannelIds(Arrays.asList(channelIds.split(",")));
        return channelWindow;
    }

    public void clearAll() {
        SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
        db.delete("channels_time_slot", null, null);
    }

    public void insertTimeSlots(ChannelWindow... channelsTimeSlot) {
        SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
        db.beginTransaction();
        // Windows with a null or empty id list are skipped, so an input made only of such windows
        // commits an empty transaction.
        for (ChannelWindow channelWindow : channelsTimeSlot) {
            if (channelWindow.getChannelIds() == null || channelWindow.getChannelIds().isEmpty())
                continue;
            // The table declares no key or unique column, so CONFLICT_REPLACE never finds a
            // conflicting row; a window inserted twice is stored as two rows.
            db.insertWithOnConflict(
                    "channels_time_slot",
                    null,
                    toContentValues(channelWindow),
                    SQLiteDatabase.CONFLICT_REPLACE
            );
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public List<ChannelWindow> getAllTimeSlots() {
        SQLiteDatabase db = this.databaseHelper.getReadableDatabase();

        Cursor cursor = db.query(
                "channels_time_slot",
                null,
                null,
                null,
                null,
                null,
                null
        );

        List<ChannelWindow> slots = new ArrayList<>();
        // An empty table gives an empty list, never null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ChannelWindow channelWindow = fromCursor(cursor);
                slots.add(channelWindow);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        return slots;
    }

}
