/*
 * Caches broadcast schedule rows in the broadcasts table of the epg.db database opened by
 * EpgDbHelper and reads them back as ContentItem objects. Readers build SQL by substituting tokens
 * such as {millis} and {channel_filter} into a template string, then walk the cursor and turn each
 * row into a ContentItem through cursorToBroadcast. insertBroadcasts writes whole pages in one
 * transaction and stores, for each item, the id of the item after it on the same page in
 * id_next_broadcast; getBroadcastsWithNext follows those ids to fetch the following broadcasts.
 * Every public method catches any exception, logs it, and returns an empty list, null or nothing.
 */
package com.dorvovex.tv.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.PagedResult;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BroadcastStore {

    private static final String TAG = "com.dorvovex.tv.d.e.a.v";

    /**
     * The order here must match the placeholders in INSERT_SQL and the bind indexes in
     * insertBroadcasts, where index n fills COLUMNS[n-1]; reordering one without the others writes
     * values into the wrong columns.
     */
    private static final String[] COLUMNS = {"id_broadcast", "start", "end", "title", "id_channel", "id_next_broadcast"};
    /**
     * INSERT OR REPLACE on the id_broadcast primary key means that inserting a broadcast id
     * already present overwrites that row instead of failing, so re-inserting a page refreshes it.
     */
    private static final String INSERT_SQL = "INSERT OR REPLACE INTO broadcasts (" + TextUtils.join(", ", COLUMNS) + ") VALUES (?, ?, ?, ?, ?, ?)";

    private final EpgDbHelper dbHelper;

    BroadcastStore(Context context) {
        this.dbHelper = new EpgDbHelper(context);
    }

    /**
     * Returns broadcasts on the air at now, meaning start <= now < end, so one starting exactly at
     * now is included and one ending exactly at now is not. A null ids list drops the channel
     * filter and covers every channel. Example: ids [3, 7] and now 1000 give "WHERE id_channel IN
     * (3, 7) AND start <= 1000 AND end > 1000".
     */
    public List<ContentItem> getBroadcasts(List<Integer> ids, long now) {
        try {
            SQLiteDatabase dbConnection = dbHelper.getReadableDatabase();

            // String.replace substitutes every occurrence, so both {millis} tokens receive the
            // same timestamp.
            String q = "SELECT * FROM broadcasts WHERE {channel_filter}start <= {millis} AND end > {millis}"
                    .replace("{millis}", String.valueOf(now))
                    .replace("{channel_filter}", ids == null ?
                            "" : "id_channel IN ({ids}) AND ".replace("{ids}", TextUtils.join(", ", ids)));

            Cursor cursor = dbConnection.rawQuery(q, null);
            // On an empty result isAfterLast is already true after moveToFirst, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();

            List<String> nextIds = new ArrayList<>();
            List<ContentItem> shows = new ArrayList<>();
            while (!cursor.isAfterLast()) {
                ContentItem show = cursorToBroadcast(cursor);
                shows.add(show);

                String nextId = cursor.getString(cursor.getColumnIndex("id_next_broadcast"));
                if (!StringUtils.isNullOrBlank(nextId))
                    nextIds.add("'" + nextId + "'");

                cursor.moveToNext();
            }

            cursor.close();
            return shows;
        } catch (Exception e) {
            Logger.log(TAG, "Error getting shows", e);
        }

        // Reached only after an exception has been logged, so callers get the same empty list for
        // a failure as for no matching rows.
        return new ArrayList<>();
    }

    /**
     * Returns the first row on the air on channelId at now, or null when there is none or the
     * query fails. With no ORDER BY, SQLite decides which row comes first if several overlap.
     */
    public ContentItem getLiveBroadcast(int channelId, long now) {
        try {
            SQLiteDatabase dbConnection = dbHelper.getReadableDatabase();

            String q = "SELECT * FROM broadcasts WHERE {channel_filter}start <= {millis} AND end > {millis}"
                    .replace("{millis}", String.valueOf(now))
                    .replace("{channel_filter}", "id_channel = {id} AND ".replace("{id}", String.valueOf(channelId)));

            Cursor cursor = dbConnection.rawQuery(q, null);
            // The finally block closes the cursor even on the early return; the ContentItem is
            // built before the cursor closes.
            try {
                cursor.moveToFirst();
                if (!cursor.isAfterLast())
                    return cursorToBroadcast(cursor);
            } finally {
                cursor.close();
            }

        } catch (Exception e) {
            Logger.log(TAG, "Error getting live show", e);
        }

        return null;
    }

    /**
     * Returns broadcasts overlapping the window [start, end] through three OR'd cases: starting
     * inside it, ending inside it, or spanning it. All bounds are inclusive. Example with window
     * 100..200: 150..300 matches the first case, 50..100 matches the second because its end equals
     * start, and 50..300 matches the third.
     */
    public List<ContentItem> getBroadcastsBetween(List<Integer> ids, long start, long end) {
        try {
            SQLiteDatabase dbConnection = dbHelper.getReadableDatabase();
            String q = ("SELECT * FROM broadcasts WHERE {channel_filter} ((start >= {millisStart} AND start <= {millisEnd}) " +
                    "OR (end >= {millisStart} AND end <= {millisEnd}) OR (start <= {millisStart} AND end >= {millisEnd}))")
                    .replace("{millisStart}", String.valueOf(start))
                    .replace("{millisEnd}", String.valueOf(end))
                    .replace("{channel_filter}", ids == null ?
                            "" : "id_channel IN ({ids}) AND ".replace("{ids}", TextUtils.join(", ", ids)));

            Cursor cursor = dbConnection.rawQuery(q, null);
            cursor.moveToFirst();

            List<ContentItem> shows = new ArrayList<>();
            while (!cursor.isAfterLast()) {
                ContentItem show = cursorToBroadcast(cursor);
                shows.add(show);
                cursor.moveToNext();
            }

            cursor.close();
            return shows;
        } catch (Exception e) {
            Logger.log(TAG, "Error getting shows", e);
        }

        return new ArrayList<>();
    }

    /**
     * Runs the same on-air query as getBroadcasts, then a second query for the rows named by each
     * current row's id_next_broadcast, and appends those after the current ones. With rows A and D
     * on air and next ids B and E, the result is [A, D] followed by B and E in whatever order
     * SQLite returns them. If no current row has a next id, the second query receives an empty IN
     * list.
     */
    public List<ContentItem> getBroadcastsWithNext(List<Integer> ids, long now) {
        try {
            SQLiteDatabase dbConnection = dbHelper.getReadableDatabase();

            String q = "SELECT * FROM broadcasts WHERE {channel_filter}start <= {millis} AND end > {millis}"
                    .replace("{millis}", String.valueOf(now))
                    .replace("{channel_filter}", ids == null ?
                            "" : "id_channel IN ({ids}) AND ".replace("{ids}", TextUtils.join(", ", ids)));

            Cursor cursor = dbConnection.rawQuery(q, null);
            cursor.moveToFirst();

            List<String> nextIds = new ArrayList<>();
            List<ContentItem> shows = new ArrayList<>();
            while (!cursor.isAfterLast()) {
                ContentItem show = cursorToBroadcast(cursor);
                shows.add(show);

                String nextId = cursor.getString(cursor.getColumnIndex("id_next_broadcast"));
                if (!StringUtils.isNullOrBlank(nextId))
                    // quotes inside the id are doubled to keep it a single SQL literal
                    nextIds.add("'" + nextId.replace("'", "''") + "'");

                cursor.moveToNext();
            }

            cursor.close();
            // Reuses the variable for the second cursor, after the first has been closed.
            cursor = dbConnection.rawQuery("SELECT * FROM {table} WHERE {column_show_id} IN ({ids})"
                            .replace("{table}", "broadcasts")
                            .replace("{column_show_id}", "id_broadcast")
                            .replace("{ids}", TextUtils.join(", ", nextIds))
                    , null);

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                ContentItem get = cursorToBroadcast(cursor);
                shows.add(get);
                cursor.moveToNext();
            }

            cursor.close();
            return shows;
        } catch (Exception e) {
            Logger.log(TAG, "Error getting shows", e);
        }

        return new ArrayList<>();
    }

    /**
     * A null pages list is ignored and pages whose items are null are skipped. Every row of every
     * page shares one transaction, so an exception on any row, such as bindString given a null id
     * or title, skips setTransactionSuccessful and the finally block rolls everything back before
     * the error is logged.
     */
    public void insertBroadcasts(List<PagedResult<ContentItem>> pages) {

        if (pages == null)
            return;

        try {
            SQLiteDatabase dbConnection = dbHelper.getWritableDatabase();
            // The statement is compiled once and re-bound for each row rather than rebuilt per
            // broadcast.
            SQLiteStatement statement = dbConnection.compileStatement(INSERT_SQL);

            dbConnection.beginTransaction();
            try {

            for (PagedResult<ContentItem> page : pages) {
                List<ContentItem> broadcasts = page.getItems();

                if (broadcasts == null) {
                    continue;
                }

                for (int i = 0; i < broadcasts.size(); i++) {
                    ContentItem broadcast = broadcasts.get(i);
                    // Bind positions 1 to 6 follow the order of COLUMNS.
                    statement.bindString(1, broadcast.getId());
                    statement.bindLong(2, broadcast.getStartMillis());
                    statement.bindLong(3, broadcast.getEndMillis());
                    statement.bindString(4, broadcast.getTitle());
                    statement.bindLong(5, broadcast.getChannelId());

                    // Next ids link items within one page only. Page [A, B, C] stores A→B, B→C
                    // and C with "", and page [A] stores A with "".
                    String nextId = i == broadcasts.size() - 1 ? "" : broadcasts.get(i + 1).getId();
                    statement.bindString(6, nextId);

                    statement.execute();
                    // Clears the values bound for this row before the next row binds its own.
                    statement.clearBindings();
                }
            }

                // Reached only when every row executed; without it endTransaction would discard
                // all inserts.
                dbConnection.setTransactionSuccessful();
            } finally {
                dbConnection.endTransaction();
                statement.close();
            }
        } catch (Exception e) {
            Logger.log(TAG, "Error inserting broadcasts", e);
        }
    }

    /**
     * Removes broadcasts with end strictly before lowerLimit, so one ending exactly at lowerLimit
     * is kept. The executed SQL is logged on success.
     */
    public void deleteEndingBefore(long lowerLimit) {
        try {
            SQLiteDatabase dbConnection = dbHelper.getWritableDatabase();

            String q = "DELETE FROM broadcasts WHERE end < {lower_limit}"
                    .replace("{lower_limit}", String.valueOf(lowerLimit));

            dbConnection.execSQL(q);
            Logger.log(TAG, "Cleanup successful: " + q);
        } catch (Exception e) {
            Logger.log(TAG, "Error clearing broadcasts outside of interval", e);
        }
    }

    /**
     * Removes every broadcast on the listed channels. A null list makes TextUtils.join throw, and
     * the exception is caught and logged.
     */
    public void deleteByChannelIds(List<Integer> channelIds) {
        try {
            SQLiteDatabase dbConnection = dbHelper.getWritableDatabase();

            String q = "DELETE FROM broadcasts WHERE id_channel IN ({ids})"
                    .replace("{ids}", TextUtils.join(", ", channelIds));

            dbConnection.execSQL(q);
            Logger.log(TAG, "Cleanup by ids successful: " + q);
        } catch (Exception e) {
            Logger.log(TAG, "Error clearing broadcasts for ids", e);
        }
    }

    /**
     * Reads columns by name, so their order in the table does not matter. The title column goes to
     * setCode, and id_next_broadcast is not copied into the item.
     */
    private ContentItem cursorToBroadcast(Cursor cursor) {

        ContentItem show = new ContentItem();

        show.setId(cursor.getString(cursor.getColumnIndex("id_broadcast")));
        show.setAvailabilityStart(cursor.getLong(cursor.getColumnIndex("start")));
        show.setAvailabilityEnd(cursor.getLong(cursor.getColumnIndex("end")));
        show.setCode(cursor.getString(cursor.getColumnIndex("title")));
        show.setChannelId(cursor.getInt(cursor.getColumnIndex("id_channel")));

        return show;
    }
}
