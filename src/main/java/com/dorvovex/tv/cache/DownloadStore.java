/*
 * Stores downloadable assets as ContentItem objects in the download table. fromCursor maps each
 * column to a ContentItem field, and toContentValues maps the fields back. The pairing of columns
 * to fields is fixed only by these two methods, so a change to one must be mirrored in the other.
 * Single-row lookups return a blank ContentItem instead of null when nothing matches. The list
 * lookup can filter on the kind column and sorts by newest timestamp first. Writes replace any
 * existing row with the same asset_id.
 */
package com.dorvovex.tv.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.filter.ContentFilter;
import com.dorvovex.tv.filter.model.ContentItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadStore {

    private static final String TAG = "com.dorvovex.tv.d.e.a.d";

    /**
     * Each method asks this helper for a fresh database handle; none is cached here.
     */
    private DownloadDatabaseHelper databaseHelper;

    DownloadStore(Context context) {
        databaseHelper = new DownloadDatabaseHelper(context);
    }

    /**
     * Booleans are rebuilt from the 0/1 integers in is_encrypted and is_sd_only by comparing each
     * with 1.
     */
    private static ContentItem fromCursor(Cursor cursor) {
        ContentItem asset = new ContentItem();
        asset.setIdentifier(cursor.getString(cursor.getColumnIndex("asset_id")));
        asset.setSubtitle(cursor.getString(cursor.getColumnIndex("asset_title")));
        asset.setTitle(cursor.getString(cursor.getColumnIndex("stream_url")));
        asset.setStartTime(cursor.getLong(cursor.getColumnIndex("timestamp")));
        asset.setDurationMinutes(cursor.getInt(cursor.getColumnIndex("state")));
        asset.setPosition2(cursor.getInt(cursor.getColumnIndex("season_number")));
        asset.setRank(cursor.getInt(cursor.getColumnIndex("season_episode")));
        asset.setImageUrl2(cursor.getString(cursor.getColumnIndex("episode_title")));
        asset.setPosition(cursor.getInt(cursor.getColumnIndex("channel_id")));
        asset.setLabel(cursor.getString(cursor.getColumnIndex("image_content_path")));
        asset.setTotalCount(cursor.getInt(cursor.getColumnIndex("kind")));
        asset.setBadge(cursor.getString(cursor.getColumnIndex("release_date")));
        asset.setTemplate(cursor.getString(cursor.getColumnIndex("country")));
        asset.setSortOrder(cursor.getInt(cursor.getColumnIndex("video_quality")));
        asset.setUpdatedAt(cursor.getLong(cursor.getColumnIndex("start_millis")));
        asset.setExpiresAt(cursor.getLong(cursor.getColumnIndex("end_millis")));
        asset.setExpiryTime(cursor.getLong(cursor.getColumnIndex("padding_start")));
        asset.setLastWatched(cursor.getLong(cursor.getColumnIndex("padding_end")));

        String genresList = cursor.getString(cursor.getColumnIndex("genres_list"));
        if (genresList != null) {
            // A comma is the separator, so a genre name that itself contains a comma comes back as
            // two genres.
            List<String> genres = Arrays.asList(genresList.split(","));
            asset.setGenres(genres);
        }

        asset.setChannelName(cursor.getString(cursor.getColumnIndex("license_key_set_id")));
        asset.setDownloaded(cursor.getInt(cursor.getColumnIndex("is_encrypted")) == 1);
        asset.setLocked(cursor.getInt(cursor.getColumnIndex("is_sd_only")) == 1);

        return asset;
    }

    /**
     * Besides asset_id, the NOT NULL columns asset_title, timestamp, video_quality,
     * image_content_path, kind, state, is_encrypted and is_sd_only need non-null values here, or
     * the insert is rejected.
     */
    private ContentValues toContentValues(ContentItem asset) {
        ContentValues values = new ContentValues();

        values.put("asset_id", asset.getIdentifier());
        values.put("asset_title", asset.getSubtitle());
        values.put("stream_url", asset.getTitle());
        values.put("timestamp", asset.getStartTime());
        values.put("state", asset.getDurationMinutes());

        // A null or empty genre list leaves genres_list out, so it reads back as null and
        // setGenres is not called. Example: ["Drama","Comedy"] is stored as "Drama,Comedy".
        if (asset.getGenres() != null && asset.getGenres().size() > 0) {
            values.put("genres_list", TextUtils.join(",", asset.getGenres()));
        }

        values.put("start_millis", asset.getUpdatedAt());
        values.put("end_millis", asset.getExpiresAt());
        values.put("season_number", asset.getPosition2());
        values.put("season_episode", asset.getRank());
        values.put("episode_title", asset.getImageUrl2());
        values.put("channel_id", asset.getPosition());
        values.put("image_content_path", asset.getLabel());
        values.put("kind", asset.getTotalCount());
        values.put("release_date", asset.getBadge());
        values.put("country", asset.getTemplate());

        values.put("video_quality", asset.getSortOrder());
        values.put("license_key_set_id", asset.getChannelName());
        // SQLite stores Boolean values as 1 or 0, which fromCursor compares against 1.
        values.put("is_encrypted", asset.isDownloaded());
        values.put("is_sd_only", asset.isLocked());

        values.put("padding_start", asset.getExpiryTime());
        values.put("padding_end", asset.getLastWatched());

        return values;
    }

    /**
     * Takes the row with state 1 that has the largest timestamp. Example: state-1 rows at
     * timestamps 100 and 200 yield the 200 row. With no state-1 row, a blank ContentItem comes
     * back, so callers must inspect its fields rather than test for null.
     */
    public ContentItem getNextPendingAssetDownload2() {
        Logger.log(TAG, "getNextPendingAssetDownload()");
        ContentItem asset = null;
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        String selection = "state = ?";
        String[] selectionArgs = {String.valueOf(1)};
        String orderBy = "timestamp DESC";

        Cursor cursor = db.query(
                "download",
                null,
                selection,
                selectionArgs,
                null,
                null,
                orderBy
        );
        if (cursor.moveToFirst())
            asset = fromCursor(cursor);
        cursor.close();
        Log.d(TAG, "asset is null? " + (asset == null));
        return asset == null ? new ContentItem() : asset;
    }

    /**
     * PURCHASED filters to kind 1 and RECORDED to kind 21. A null filter, or any other filter,
     * leaves selection null and returns every row. Results come newest timestamp first, and an
     * empty table gives an empty list.
     */
    public List<ContentItem> getAssetDownloadList(ContentFilter contentFilter) {
        Logger.log(TAG, "getAssetDownloadList");
        String selection = null;
        String[] selectionArgs = null;
        if (contentFilter != null){
            if (contentFilter == ContentFilter.PURCHASED){
                selection = "kind = ? ";
                selectionArgs = new String[]{ String.valueOf(1)};
            }
            else if (contentFilter == ContentFilter.RECORDED){
                selection = "kind = ? ";
                selectionArgs = new String[]{ String.valueOf(21)};
            }
        }
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        String orderBy = "timestamp DESC";
        List<ContentItem> assets = new ArrayList<>();

        Cursor cursor = db.query(
                "download",
                null,
                selection,
                selectionArgs,
                null,
                null,
                orderBy
        );
        if (cursor.moveToFirst()) {
            do {
                ContentItem asset = fromCursor(cursor);
                assets.add(asset);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return assets;
    }

    public void insertDownload(ContentItem asset) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues values = toContentValues(asset);

        // CONFLICT_REPLACE deletes any row with the same asset_id and inserts this one, so calling
        // again acts as an upsert. Columns absent from values end up NULL instead of keeping their
        // old value; genres_list, for example, is absent when the genre list is empty.
        db.insertWithOnConflict(
                "download",
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
        );
    }

    /**
     * asset_id is the primary key, so at most one row is removed.
     */
    public void deleteAssetById(String id) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.delete("download", "asset_id = ? ", new String[]{id});
    }

    /**
     * A null assetId returns a blank ContentItem before any query runs. A missing row also gives a
     * blank item.
     */
    public ContentItem getAssetDownloadByAssetId(String assetId) {
        if (assetId == null)
            return new ContentItem();

        Logger.log(TAG, "getAssetDownloadByAssetId: " + assetId);
        ContentItem asset = null;
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        String selection = "asset_id = ?";
        String[] selectionArgs = {assetId};

        Cursor cursor = db.query(
                "download",
                null,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        if (cursor.moveToFirst())
            asset = fromCursor(cursor);

        cursor.close();
        Log.d(TAG, "asset is null? " + (asset == null));
        return asset == null ? new ContentItem() : asset;
    }

}
