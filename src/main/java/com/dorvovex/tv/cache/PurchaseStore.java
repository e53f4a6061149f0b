/*
 * Reads and writes purchases in the purchase table of purchase.db as AssetDetails objects. Lookups
 * filter by domain, optionally with a container id, using bound ? arguments, and turn each row
 * into an object through cursorToPurchase. insertAll writes a batch in one transaction, replacing
 * any row with the same purchase_id. The fulfillment id list is stored as one comma-joined string
 * and split back on read, and the availability flag is written only when true, leaving the column
 * default of 0 otherwise.
 */
package com.dorvovex.tv.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorvovex.tv.asset.model.AssetDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PurchaseStore {

    private static String TAG = LineupCache.class.getName();

    private PurchaseDbHelper dbHelper;

    public PurchaseStore(Context context) {
        this.dbHelper = new PurchaseDbHelper(context);
    }

    /**
     * Returns every purchase in the given domain, or an empty list when the cursor is null or has
     * no rows.
     */
    public List<AssetDetails> findByDomain(int domain) {

        Cursor cursor = dbHelper.getReadableDatabase().query(PurchaseDbHelper.TABLE,
                null, PurchaseDbHelper.COLUMN_DOMAIN + " = ? ", new String[]{String.valueOf(domain)}, null, null,
                null);

        List<AssetDetails> list = new ArrayList<>();

        // moveToFirst returns false on an empty result, which is what sends that case to the early
        // return.
        if (cursor == null || !cursor.moveToFirst())
            return list;

        do {
            AssetDetails asset = cursorToPurchase(cursor);
            list.add(asset);
        } while (cursor.moveToNext());

        return list;
    }

    /**
     * Returns purchases matching both domain and container id. containerId must be non-null,
     * because bind arguments have to be strings.
     */
    public List<AssetDetails> findByDomainAndContainer(int domain, String containerId) {

        Cursor cursor = dbHelper.getWritableDatabase().query(PurchaseDbHelper.TABLE,
                null, PurchaseDbHelper.COLUMN_DOMAIN + " = ? AND " + PurchaseDbHelper.COLUMN_CONTAINER_ID + " = ?",
                new String[]{String.valueOf(domain), containerId}, null, null, null);

        List<AssetDetails> list = new ArrayList<>();

        if (cursor == null || !cursor.moveToFirst())
            return list;

        do {
            AssetDetails asset = cursorToPurchase(cursor);
            list.add(asset);
        } while (cursor.moveToNext());

        return list;
    }


    /**
     * Deletes every row of the domain; rows in other domains are untouched.
     */
    public void deleteByDomain(int domain) {
        this.dbHelper.getWritableDatabase().delete(PurchaseDbHelper.TABLE,
                PurchaseDbHelper.COLUMN_DOMAIN + " = ? ", new String[] {String.valueOf(domain)});
    }

    /**
     * Writes each purchase as one row with CONFLICT_REPLACE, which deletes any old row with the
     * same purchase_id first, so optional columns left out here become null or 0 instead of
     * keeping earlier values. All rows are committed together.
     */
    public void insertAll(AssetDetails... purchases) {

        SQLiteDatabase dbConnection = this.dbHelper.getWritableDatabase();
        dbConnection.beginTransaction();

        for (AssetDetails q : purchases) {

            ContentValues values = new ContentValues();
            values.put(PurchaseDbHelper.COLUMN_ID, q.getIdentifier());
            values.put(PurchaseDbHelper.COLUMN_EXPIRATION, q.getExpiration());
            values.put(PurchaseDbHelper.COLUMN_DOMAIN, q.getDomain());
            values.put(PurchaseDbHelper.COLUMN_TYPE, q.getType());
            values.put(PurchaseDbHelper.COLUMN_PURCHASE_TYPE, q.getPurchaseType());

            // An empty list is treated like null and leaves the column null, so on read both come
            // back with no fulfillment set. Example: ["a", "b"] is stored as "a,b" and read back
            // as [a, b]; an id that contains a comma would come back as two entries.
            if (q.getFulfillment() != null && q.getFulfillment().size() > 0)
                values.put(PurchaseDbHelper.COLUMN_FULFILLMENT_IDS, TextUtils.join(",", q.getFulfillment()));

            values.put(PurchaseDbHelper.COLUMN_SUBJECT, q.getSubject());
            values.put(PurchaseDbHelper.COLUMN_CURRENCY, q.getCurrency());
            values.put(PurchaseDbHelper.COLUMN_PRICE, q.getPrice());

            if (q.getContainerIdentifier() != null)
                values.put(PurchaseDbHelper.COLUMN_CONTAINER_ID, q.getContainerIdentifier());

            if (q.getTitle() != null)
                values.put(PurchaseDbHelper.COLUMN_TITLE, q.getTitle());

            // Only true is written, stored as 1; false relies on the column default of 0.
            if (q.isAvailable())
                values.put(PurchaseDbHelper.COLUMN_AVAILABLE, q.isAvailable());

            dbConnection.insertWithOnConflict(PurchaseDbHelper.TABLE,
                    null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        // Marks the batch successful so that endTransaction commits every insert at once.
        dbConnection.setTransactionSuccessful();
        dbConnection.endTransaction();
    }

    /**
     * Maps a row back to AssetDetails by column name; nullable columns are set only when non-null,
     * so those fields otherwise keep whatever a new AssetDetails holds.
     */
    private AssetDetails cursorToPurchase(Cursor cursor) {

        AssetDetails get = new AssetDetails();
        get.setIdentifier(cursor.getString(cursor.getColumnIndex(PurchaseDbHelper.COLUMN_ID)));
        get.setExpiration(cursor.getLong(cursor.getColumnIndex(PurchaseDbHelper.COLUMN_EXPIRATION)));
        get.setDomain(cursor.getInt(cursor.getColumnIndex(PurchaseDbHelper.COLUMN_DOMAIN)));
        get.setType(cursor.getInt(cursor.getColumnIndex(PurchaseDbHelper.COLUMN_TYPE)));
        get.setPurchaseType(cursor.getInt(cursor.getColumnIndex(PurchaseDbHelper.COLUMN_PURCHASE_TYPE)));
        get.setSubject(cursor.getString(cursor.getColumnIndex(PurchaseDbHelper.COLUMN_SUBJECT)));
        get.setCurrency(cursor.getString(cursor.getColumnIndex(PurchaseDbHelper.COLUMN_CURRENCY)));
        get.setPrice(cursor.getDouble(cursor.getColumnIndex(PurchaseDbHelper.COLUMN_PRICE)));

        String fulfillmentIds = cursor.getString(cursor.getColumnIndex(PurchaseDbHelper.COLUMN_FULFILLMENT_IDS));
        if (fulfillmentIds != null)
            get.setFulfillment(Arrays.asList(fulfillmentIds.split(",")));

        String containerId = cursor.getString(cursor.getColumnIndex(PurchaseDbHelper.COLUMN_CONTAINER_ID));
        if (containerId != null)
            get.setContainerIdentifier(containerId);

        String title = cursor.getString(cursor.getColumnIndex(PurchaseDbHelper.COLUMN_TITLE));
        if (title != null)
            get.setTitle(title);

        // Any value other than 1, including the default 0, reads as not available.
        get.setAvailable(cursor.getInt(cursor.getColumnIndex(PurchaseDbHelper.COLUMN_AVAILABLE)) == 1);

        return get;
    }
}
