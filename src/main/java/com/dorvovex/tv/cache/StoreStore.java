/*
 * Keeps Attribute objects in a store table reached through StoreDbHelper: clear empties it,
 * insertAll adds a batch in one transaction, and getAll reads every row back. The column names
 * differ from the accessors: key goes to store_id, label to language, value to kind, rank to type,
 * and the names list to subscription_id as one comma-joined string. Because insertAll never
 * replaces rows, refreshing the set means calling clear before insertAll.
 */
package com.dorvovex.tv.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorvovex.tv.model.content.Attribute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreStore {

    private StoreDbHelper dbHelper;

    StoreStore(Context context) {
        this.dbHelper = new StoreDbHelper(context);
    }

    private ContentValues toContentValues(Attribute store) {

        ContentValues values = new ContentValues();
        values.put("store_id", store.getKey());
        values.put("language", store.getLabel());
        values.put("kind", store.getValue());
        values.put("type", store.getRank());

        // An empty names list is stored as null, so it comes back from cursorToStore with names
        // unset rather than as an empty list. Example: ["x", "y"] is stored as "x,y".
        if (store.getNames() != null && store.getNames().size() > 0)
            values.put("subscription_id", TextUtils.join(",", store.getNames()));

        return values;
    }

    private Attribute cursorToStore(Cursor cursor) {

        Attribute get = new Attribute();

        get.setKey(cursor.getString(cursor.getColumnIndex("store_id")));
        get.setValue(cursor.getString(cursor.getColumnIndex("kind")));
        get.setRank(cursor.getInt(cursor.getColumnIndex("type")));
        get.setLabel(cursor.getString(cursor.getColumnIndex("language")));

        String subscriptionId = cursor.getString(cursor.getColumnIndex("subscription_id"));
        // Splitting on commas restores the list only when no name contains a comma itself.
        if (subscriptionId != null)
            get.setNames(Arrays.asList(subscriptionId.split(",")));

        return get;
    }

    public void clear() {

        SQLiteDatabase dbConnection = dbHelper.getWritableDatabase();
        dbConnection.delete("store", null, null);
    }

    /**
     * Inserts every attribute as a new row within a single transaction, and commits only after the
     * whole loop has run.
     */
    public void insertAll(List<Attribute> stores) {

        SQLiteDatabase dbConnection = dbHelper.getWritableDatabase();
        dbConnection.beginTransaction();

        for (Attribute q : stores)
        {
            dbConnection.insert("store", null, toContentValues(q));
        }

        dbConnection.setTransactionSuccessful();
        dbConnection.endTransaction();
    }

    /**
     * Returns every stored attribute in the order the query yields, or an empty list when the
     * table has no rows.
     */
    public List<Attribute> getAll() {

        SQLiteDatabase dbConnection = dbHelper.getReadableDatabase();

        List<Attribute> list = new ArrayList<>();

        Cursor cursor = dbConnection.query("store", null, null, null, null, null, null);

        if (cursor.moveToFirst())
        {
            do
            {
                Attribute get = cursorToStore(cursor);
                list.add(get);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return  list;
    }
}
