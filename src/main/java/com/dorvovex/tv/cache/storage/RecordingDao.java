/*
 * Caches recording schedules in a local SQLite database and rebuilds them on request.
 * saveRecordings writes each schedule into the recording table and writes its events, seasons and
 * series into their own tables, all inside one outer transaction. The read methods query the
 * recording table first and then attach events, seasons and series with follow-up queries through
 * the same RecordingDbHelper. Events and seasons point to a recording through recording_id, while
 * series are matched only through global_series_id, so recordings that share a global series id
 * see the same series rows. The column names used by the row builders and cursor readers must stay
 * in step with the schema that RecordingDbHelper creates.
 */
package com.dorvovex.tv.cache.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.recording.model.SeasonEntry;
import com.dorvovex.tv.recording.model.SeriesEntry;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordingDao {

    private static final String TAG = "com.dorvovex.tv.d.a.b.b.e";

    /**
     * One helper serves every method here; each call to getReadableDatabase or getWritableDatabase
     * goes through it, and it opens the database file the first time one of them is called.
     */
    private RecordingDbHelper dbHelper;


    public RecordingDao(Context context) {
        dbHelper = new RecordingDbHelper(context);
    }


    /**
     * Builds the row for the recording table. Genres are joined into one string with commas, e.g.
     * [drama, comedy] becomes "drama,comedy", and recordingFromCursor splits on the same
     * separator. Booleans are stored by SQLite as 1 or 0, which is what the == 1 test checks when
     * reading back.
     */
    private ContentValues recordingValues(@NonNull final RecordingSchedule recording) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("identifier", recording.getId());
        contentValues.put("type", recording.getType());
        contentValues.put("action", recording.getAction());
        contentValues.put("genre_list",
                TextUtils.join(",", recording.getGenreList()));
        contentValues.put("is_old_data_loaded", recording.isOldDataLoaded());
        contentValues.put("global_series_id", recording.getGlobalSeriesId());
        // reference_id is left out when null. Rows are written with CONFLICT_REPLACE, which
        // deletes the old row before inserting, so the column then ends up NULL rather than
        // keeping an earlier value.
        if (recording.getReference() != null) {
            contentValues.put("reference_id", recording.getReference());
        }
        return contentValues;
    }

    /**
     * Series rows carry no recording id; only global_series_id ties them to recordings, and
     * identifier is their primary key.
     */
    private ContentValues seriesValues(@NonNull final SeriesEntry series) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("identifier", series.getId());
        contentValues.put("channel_id", series.getChannelId());
        contentValues.put("action", series.getAction());
        contentValues.put("global_series_id", series.getGlobalSeriesId());

        if (series.getReference() != null) {
            contentValues.put("reference_id", series.getReference());
        }
        return contentValues;
    }

    /**
     * Builds an event row tied to its recording through containerId, the recording's id. getEvents
     * and getEventMap later find the row again by that value. Each boolean becomes 1 or 0,
     * matching the == 1 checks in eventFromCursor.
     */
    private ContentValues eventValues(@NonNull final String containerId,
                                      @NonNull final BroadcastEvent event) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("recording_id", containerId);
        contentValues.put("identifier", event.getProgramId());
        contentValues.put("title", event.getTitle());
        contentValues.put("type", event.getType());
        contentValues.put("action", event.getAction());
        contentValues.put("start_millis", event.getStartMillis());
        contentValues.put("end_millis", event.getEndMillis());
        contentValues.put("season_number", event.getSeasonNumber());
        contentValues.put("season_episode", event.getEpisodeNumber());
        contentValues.put("episode_title", event.getEpisodeTitle());
        contentValues.put("broadcast_id", event.getBroadcastId());
        contentValues.put("channel_id", event.getChannelId());
        contentValues.put("padding_start", event.getPaddingStartMillis());
        contentValues.put("padding_end", event.getPaddingEndMillis());
        contentValues.put("image_name", event.getImageName());
        contentValues.put("content_path", event.getImageContentPath());
        contentValues.put("genre_id", event.getGenreId());
        contentValues.put("is_archived", event.isArchived());
        contentValues.put("is_deleted_soon", event.isDeletedSoon());
        contentValues.put("is_corrupted", event.isCorrupted());
        // When series_id is null it is skipped, so the column stays NULL.
        if (event.getSeriesId() != null) {
            contentValues.put("series_id", event.getSeriesId());
        }
        return contentValues;
    }

    /**
     * Seasons are keyed by their own identifier, so saving a season id that already exists
     * replaces that row and sets recording_id to the new containerId.
     */
    private ContentValues seasonValues(@NonNull final String containerId,
                                       @NonNull final SeasonEntry season) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("recording_id", containerId);
        contentValues.put("identifier", season.getId());
        contentValues.put("season_number", season.getSeasonNumber());
        contentValues.put("action", season.getAction());
        contentValues.put("channel_id", season.getChannelId());
        if (season.getReference() != null) {
            contentValues.put("reference_id", season.getReference());
        }
        return contentValues;
    }

    /**
     * Reads only the row the cursor currently points at; the caller moves and closes the cursor.
     * Events, seasons and series are not filled in here, so callers attach them afterwards. An
     * is_old_data_loaded value of 1 gives true, and any other value gives false.
     */
    private RecordingSchedule recordingFromCursor(@NonNull Cursor cursor) {
        RecordingSchedule recording = new RecordingSchedule();
        recording.setIdentifier(cursor
                .getString(cursor.getColumnIndex("identifier")));
        recording.setType(cursor
                .getInt(cursor.getColumnIndex("type")));
        recording.setAction(cursor
                .getInt(cursor.getColumnIndex("action")));
        recording.setGenreList(StringUtils.splitToList(cursor
                        .getString(cursor.getColumnIndex("genre_list")),
                ","));
        recording.setOldDataLoaded(cursor
                                           .getInt(cursor.getColumnIndex("is_old_data_loaded"))
                                   == 1);
        recording.setGlobalSeriesId(cursor
                .getLong(cursor.getColumnIndex("global_series_id")));
        recording.setReference(cursor.getString(cursor
                .getColumnIndex("reference_id")));

        return recording;
    }

    private SeriesEntry seriesFromCursor(@NonNull final Cursor cursor) {
        SeriesEntry series = new SeriesEntry();
        series.setIdentifier(cursor
                .getString(cursor.getColumnIndex("identifier")));
        series.setAction(cursor
                .getInt(cursor.getColumnIndex("action")));
        series.setChannelId(cursor
                .getInt(cursor.getColumnIndex("channel_id")));
        series.setGlobalSeriesId(cursor
                .getLong(cursor.getColumnIndex("global_series_id")));

        series.setReference(cursor.getString(cursor
                .getColumnIndex("reference_id")));

        return series;
    }

    /**
     * Maps one seasons row. Like the other readers, it looks up each column by name, so it depends
     * on the column names in RecordingDbHelper.
     */
    private SeasonEntry seasonFromCursor(@NonNull Cursor cursor) {
        SeasonEntry season = new SeasonEntry();
        season.setIdentifier(cursor
                .getString(cursor.getColumnIndex("identifier")));
        season.setAction(cursor
                .getInt(cursor.getColumnIndex("action")));
        season.setSeasonNumber(cursor
                .getInt(cursor.getColumnIndex("season_number")));
        season.setChannelId(cursor
                .getInt(cursor.getColumnIndex("channel_id")));
        season.setReference(cursor.getString(
                cursor.getColumnIndex("reference_id")));
        return season;
    }

    /**
     * This reader is static because it uses no instance state. It copies recording_id into
     * containerId, which is the key that getEventMap groups by.
     */
    private static BroadcastEvent eventFromCursor(@NonNull Cursor cursor) {
        BroadcastEvent event = new BroadcastEvent();
        event.setContainerId(cursor
                .getString(cursor.getColumnIndex("recording_id")));
        event.setProgramId(cursor
                .getString(cursor.getColumnIndex("identifier")));
        event.setTitle(cursor
                .getString(cursor.getColumnIndex("title")));
        event.setAction(cursor
                .getInt(cursor.getColumnIndex("action")));
        event.setType(cursor
                .getInt(cursor.getColumnIndex("type")));
        event.setStartMillis(cursor
                .getLong(cursor.getColumnIndex("start_millis")));
        event.setEndMillis(cursor
                .getLong(cursor.getColumnIndex("end_millis")));
        event.setSeasonNumber(cursor
                .getInt(cursor.getColumnIndex("season_number")));
        event.setEpisodeNumber(cursor
                .getInt(cursor.getColumnIndex("season_episode")));
        event.setEpisodeTitle(cursor
                .getString(cursor.getColumnIndex("episode_title")));
        event.setBroadcastId(cursor
                .getString(cursor.getColumnIndex("broadcast_id")));
        event.setChannelId(cursor
                .getInt(cursor.getColumnIndex("channel_id")));
        event.setPaddingStartMillis(cursor
                .getInt(cursor.getColumnIndex("padding_start")));
        event.setPaddingEndMillis(cursor
                .getInt(cursor.getColumnIndex("padding_end")));
        event.setImageName(cursor
                .getString(cursor.getColumnIndex("image_name")));
        event.setImageContentPath(cursor
                .getString(cursor.getColumnIndex("content_path")));
        event.setGenreId(cursor
                .getString(cursor.getColumnIndex("genre_id")));
        event.setArchived(cursor
                .getInt(cursor.getColumnIndex("is_archived"))
                          == 1);
        event.setDeletedSoon(cursor
                .getInt(cursor.getColumnIndex("is_deleted_soon"))
                             == 1);
        event.setCorrupted(cursor
                .getInt(cursor.getColumnIndex("is_corrupted"))
                           == 1);
        event.setSeriesId(cursor
                .getString(cursor.getColumnIndex("series_id")));
        return event;
    }

    // Groups all cached events by the id of the recording they belong to.
    private Map< String, List< BroadcastEvent > > getEventMap() {
        // Reads the whole event table in one query, so getRecordings needs no separate event query
        // per recording. Example: rows (A,e1), (B,e2), (A,e3) give {A:[e1,e3], B:[e2]}. Within a
        // list, the order follows the cursor, and no ORDER BY is set. A recording with no events
        // gets no key at all, so a lookup for it returns null.
        Logger.debug(TAG, "getEventMap");
        Map< String, List< BroadcastEvent > > result = new HashMap<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("event", null, null, null, null, null,
                null);
        if (cursor.moveToFirst()) {
            do {
                BroadcastEvent event = eventFromCursor(cursor);
                List< BroadcastEvent > events = result.get(event.getContainerId());
                if (events != null) {
                    events.add(event);
                } else {
                    List< BroadcastEvent > list = new ArrayList<>();
                    list.add(event);
                    result.put(event.getContainerId(), list);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Returns every event whose recording_id equals recordingId, in no fixed order, or an empty
     * list when there is none.
     */
    private List< BroadcastEvent > getEvents(@NonNull String recordingId) {
        Logger.debug(TAG, "getEventList");
        List< BroadcastEvent > result = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("event", null,
                "recording_id = ? ",
                new String[] {
                        recordingId
                }, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                result.add(eventFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Same pattern as getEvents, applied to the seasons table; it returns an empty list when the
     * recording has no seasons.
     */
    private List< SeasonEntry > getSeasons(@NonNull String recordingId) {

        List< SeasonEntry > result = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("seasons", null,
                "recording_id = ? ",
                new String[] {
                        recordingId
                }, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                result.add(seasonFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return result;
    }

    /**
     * Matches series on global_series_id, not on a recording id. The column has INTEGER affinity,
     * so a text argument such as "42", built by callers with Long.toString, is compared as the
     * number 42.
     */
    private List< SeriesEntry > getSeries(@NonNull String globalSeriesId) {
        List< SeriesEntry > result = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("series", null,
                "global_series_id = ? ",
                new String[] {
                        globalSeriesId
                }, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                result.add(seriesFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Never returns null. An unknown id yields a new, empty RecordingSchedule, so callers must
     * inspect its fields instead of testing for null.
     */
    @NonNull
    public RecordingSchedule getRecording(@NonNull String recordingId) {
        Logger.debug(TAG, "getRecording");
        RecordingSchedule recordingSchedule = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("recording", null,
                "identifier = ? ",
                new String[] {
                        recordingId
                }, null, null, null);
        if (cursor.moveToFirst()) {
            recordingSchedule = recordingFromCursor(cursor);
        }
        cursor.close();
        // Events, seasons and series are loaded only after the recording cursor is closed, each
        // with its own query. Series are matched on the recording's global series id turned into
        // decimal text.
        if (recordingSchedule != null) {
            recordingSchedule.setEvents(getEvents(recordingSchedule.getId()));
            recordingSchedule.setSeasons(getSeasons(recordingSchedule.getId()));
            recordingSchedule
                    .setSeries(getSeries(Long.toString(recordingSchedule.getGlobalSeriesId())));
        }

        if (recordingSchedule == null) {
            recordingSchedule = new RecordingSchedule();
        }

        return recordingSchedule;
    }

    /**
     * Deletes every row of all four tables but keeps the tables. The four deletes run one after
     * another outside a transaction.
     */
    public void clearCache() {
        Logger.debug(TAG, "clearCache");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("recording", null, null);
        db.delete("event", null, null);
        db.delete("seasons", null, null);
        db.delete("series", null, null);
    }

    /**
     * Stores each schedule together with everything attached to it. isAllRecordingsLoaded is
     * written onto every passed schedule object before its row is built, so the caller's objects
     * change as well. Rows whose primary key already exists are replaced whole, not merged.
     */
    public void saveRecordings(boolean isAllRecordingsLoaded,
                               @NonNull RecordingSchedule... recordingList) {
        Logger.debug(TAG, "updateOrInsertRecordings");

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // This outer transaction groups all recordings. The insert helpers begin nested
        // transactions on the same connection, and Android's SQLiteDatabase folds those into this
        // one, so nothing is committed until setTransactionSuccessful and endTransaction run here.
        // With no recordings passed, an empty transaction is committed.
        db.beginTransaction();
        for (RecordingSchedule recording : recordingList) {
            recording.setOldDataLoaded(isAllRecordingsLoaded);
            db.insertWithOnConflict("recording", null, recordingValues(recording),
                    SQLiteDatabase.CONFLICT_REPLACE);
            // The event table has no primary key or unique column, so CONFLICT_REPLACE never finds
            // a conflict there. Saving the same recording again adds a second copy of each event,
            // and only clearCache removes them.
            insertEvents(recording.getId(), recording.getEvents());
            insertSeasons(recording.getId(), recording.getSeasons());
            insertSeries(recording.getSeries());
        }
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    /**
     * Writes the events of one recording, each tagged with containerId. When called from
     * saveRecordings, this transaction nests inside the outer one.
     */
    private void insertEvents(@NonNull String containerId, @NonNull List< BroadcastEvent > events) {
        Logger.debug(TAG, "updateOrInsertEvents");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        for (BroadcastEvent event : events) {
            db.insertWithOnConflict("event", null,
                    eventValues(containerId, event), SQLiteDatabase.CONFLICT_REPLACE);
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes series rows as they are; any recording with the same global series id will later see
     * these rows through getSeries.
     */
    private void insertSeries(@NonNull List< SeriesEntry > seriesList) {
        Logger.debug(TAG, "updateOrInsertSeasons");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        for (SeriesEntry s : seriesList) {
            db.insertWithOnConflict("series", null, seriesValues(s),
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes the seasons of one recording under containerId. A season id that already exists
     * replaces its row.
     */
    private void insertSeasons(@NonNull String containerId,
                               @NonNull List< SeasonEntry > seasons) {
        Logger.debug(TAG, "updateOrInsertSeasons");

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        for (SeasonEntry s : seasons) {
            db.insertWithOnConflict("seasons", null, seasonValues(containerId, s),
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Finds the first event with this broadcast id, then loads that event's recording through its
     * containerId. A miss at either step returns an empty RecordingSchedule, never null.
     */
    @NonNull
    public RecordingSchedule getRecordingByBroadcastId(@NonNull final String broadcastId) {
        Logger.debug(TAG, "getRecordingByBroadcastId");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        BroadcastEvent event = null;
        Cursor cursor = db.query("event", null,
                "broadcast_id = ? ",
                new String[] {broadcastId}, null, null, null);
        if (cursor.moveToFirst()) {
            event = eventFromCursor(cursor);
        }
        cursor.close();
        if (event == null) {
            return new RecordingSchedule();
        }

        RecordingSchedule result = null;

        cursor = db.query("recording", null,
                "identifier = ? ",
                new String[] {
                        event.getContainerId()
                }, null, null, null);
        if (cursor.moveToFirst()) {
            result = recordingFromCursor(cursor);
        }
        cursor.close();
        // The event exists but its recording row does not, so an empty schedule is returned even
        // though an event was found.
        if (result == null) {
            result = new RecordingSchedule();
            return result;
        }
        // Unlike getRecording, the returned schedule holds only the one matched event, not every
        // event of the recording; seasons and series are still loaded in full.
        result.setSeasons(getSeasons(result.getId()));
        result.setSeries(getSeries(Long.toString(result.getGlobalSeriesId())));
        List< BroadcastEvent > eventList = new ArrayList<>();
        eventList.add(event);
        result.setEvents(eventList);

        return result;
    }

    // Only recordings that have at least one cached event are returned.
    public List< RecordingSchedule > getRecordings() {
        // Loads all recording rows first, then loads all events in one pass through getEventMap,
        // and joins the two in memory by recording id.
        Logger.debug(TAG, "getRecordingList");
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List< RecordingSchedule > recordingList = new ArrayList<>();

        Cursor cursor = db.query("recording", null,
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                recordingList.add(recordingFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        Map< String, List< BroadcastEvent > > mapEvents = getEventMap();

        List< RecordingSchedule > result = new ArrayList<>();

        for (RecordingSchedule recording : recordingList) {
            // A null list means getEventMap saw no event with this recording id.
            List< BroadcastEvent > broadcastEvents = mapEvents.get(recording.getId());
            if (broadcastEvents != null) {
                recording.setEvents(broadcastEvents);
                result.add(recording);
            }
            // Series and seasons cost two more queries for each recording row, on top of the two
            // table scans above.
            recording.setSeries(getSeries(Long.toString(recording.getGlobalSeriesId())));
            recording.setSeasons(getSeasons(recording.getId()));
        }
        return result;
    }

    /**
     * Returns the first recording row with this global series id. If several rows share it, which
     * one comes first is not fixed, since no ORDER BY is set. The series query reuses the caller's
     * string, so it must be the decimal form of the id, e.g. "42". No match gives an empty
     * RecordingSchedule.
     */
    @NonNull
    public RecordingSchedule getRecordingByGlobalSeriesId(@NonNull String globalSeriesId) {
        Logger.debug(TAG, "getRecording");
        RecordingSchedule recordingSchedule = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("recording", null,
                "global_series_id = ? ",
                new String[] {
                        globalSeriesId
                }, null, null, null);
        if (cursor.moveToFirst()) {
            recordingSchedule = recordingFromCursor(cursor);
        }
        cursor.close();
        if (recordingSchedule != null) {
            recordingSchedule.setEvents(getEvents(recordingSchedule.getId()));
            recordingSchedule.setSeasons(getSeasons(recordingSchedule.getId()));
            recordingSchedule
                    .setSeries(getSeries(globalSeriesId));
        } else {
            recordingSchedule = new RecordingSchedule();
        }

        return recordingSchedule;
    }
}
