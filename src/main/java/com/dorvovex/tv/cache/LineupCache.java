/*
 * Caches Bouquet lineups in the lineup table of LineupDbHelper's database, storing each lineup's
 * channel ids as one comma-joined string. saveLineups writes a batch in a transaction with replace
 * on conflict. findLineup and loadLineups rebuild Bouquets through lineupFromCursor, and
 * clearLineups empties the table.
 */
package com.dorvovex.tv.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineupCache {
    private static String TAG = "com.dorvovex.tv.d.e.a.p";
    private LineupDbHelper dbHelper;

    public LineupCache(Context context) {
        dbHelper = new LineupDbHelper(context);
    }

    /**
     * Splits channel_ids on commas and parses each piece. Pieces that are not integers are logged
     * and skipped, so "12,x,40" gives [12, 40] and "" gives an empty list.
     */
    public static Bouquet lineupFromCursor(Cursor cursor) {
        Bouquet bouquet = new Bouquet();

        String channelIdsString = cursor.getString(
                cursor.getColumnIndex("channel_ids"));
        List<String> channelIdsStrings = Arrays.asList(channelIdsString.split(","));
        List<Integer> channelIds = new ArrayList<Integer>();

        for(String channelIdString : channelIdsStrings){
            try{
                channelIds.add(Integer.parseInt(channelIdString));
            }catch(NumberFormatException e){
                Logger.log(TAG,"Failed to parse channelId",e);
            }
        }

        bouquet.setId(cursor.getString(
                cursor.getColumnIndex("lineup_id")));
        bouquet.setName(cursor.getString(
                cursor.getColumnIndex("name")));
        bouquet.setItems(channelIds);

        return bouquet;
    }


    /**
     * Returns an empty Bouquet rather than null when no row has this lineup_id.
     */
    public Bouquet findLineup(String identifier){
        Bouquet bouquet = null;

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("lineup",
                null,
                "lineup_id = ? ",
                new String[] {identifier},
                null,
                null,
                null
        );

        if (cursor.moveToFirst()) {
            bouquet = lineupFromCursor(cursor);
        }

        cursor.close();

        if(bouquet == null)
            bouquet = new Bouquet();
        return bouquet;
    }

    public void clearLineups() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("lineup", null, null);
    }

    public void saveLineups(Bouquet ... bouquetList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {

        for(Bouquet bouquet : bouquetList) {

                ContentValues values = new ContentValues();
                values.put("lineup_id", bouquet.getId());
                values.put("name", bouquet.getName());
                // Items are joined with commas, so [12, 40] becomes "12,40", the form
                // lineupFromCursor splits.
                values.put("channel_ids", TextUtils.join(",", bouquet.getItems()));

                // CONFLICT_REPLACE deletes any row that collides on a unique constraint of lineup
                // before inserting, so saving again overwrites instead of failing.
                db.insertWithOnConflict("lineup", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
        }

            db.setTransactionSuccessful();
        } finally {
            // The batch commits only if setTransactionSuccessful was reached; otherwise it rolls
            // back.
            db.endTransaction();
        }
    }

    public List<Bouquet> loadLineups() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(
                "lineup",
                null,
                null,
                null,
                null,
                null,
                null
        );

        List<Bouquet> result = new ArrayList<>();
        // An empty table yields an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                result.add(lineupFromCursor(cursor));
            }while(cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }
}
