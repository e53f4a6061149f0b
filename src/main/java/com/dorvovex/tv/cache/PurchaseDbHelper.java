/*
 * Defines the purchase.db schema used by PurchaseStore; the public COLUMN_ constants name each
 * column so the store's reads and writes and the CREATE statement refer to the same names. The
 * database is at version 3, and any upgrade drops the purchase table and recreates it, so stored
 * purchases are discarded rather than migrated.
 */
package com.dorvovex.tv.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PurchaseDbHelper extends SQLiteOpenHelper {

    public static final String TABLE = "purchase";
    public static final String COLUMN_ID = "purchase_id";
    public static final String COLUMN_EXPIRATION = "expiration";
    public static final String COLUMN_DOMAIN = "domain";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_PURCHASE_TYPE = "purchase_type";
    public static final String COLUMN_SUBJECT = "subject";
    public static final String COLUMN_CURRENCY = "currency";
    public static final String COLUMN_CONTAINER_ID = "container_id";
    public static final String COLUMN_PRICE = "price";
    /**
     * Maps to the column named items, which holds fulfillment ids joined with commas.
     */
    public static final String COLUMN_FULFILLMENT_IDS = "items";
    /**
     * Maps to only_on_tv, an integer defaulting to 0 that PurchaseStore reads as true only when it
     * equals 1.
     */
    public static final String COLUMN_AVAILABLE = "only_on_tv";
    public static final String COLUMN_TITLE = "title";

    PurchaseDbHelper(Context context) {
        super(context, "purchase.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // container_id, title and items are nullable because PurchaseStore writes them only when
        // the object has a value for them.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE + " ( " +
                COLUMN_ID + " TEXT PRIMARY KEY NOT NULL, " +
                COLUMN_SUBJECT + " TEXT NOT NULL, " +
                COLUMN_CURRENCY + " TEXT NOT NULL, " +
                COLUMN_PRICE + " REAL NOT NULL, " +
                COLUMN_EXPIRATION + " INTEGER NOT NULL, " +
                COLUMN_CONTAINER_ID + " TEXT, " +
                COLUMN_DOMAIN + " INTEGER NOT NULL, " +
                COLUMN_TYPE + " INTEGER NOT NULL, " +
                COLUMN_PURCHASE_TYPE + " INTEGER NOT NULL, " +
                COLUMN_AVAILABLE + " INTEGER DEFAULT 0, " +
                COLUMN_TITLE + " TEXT, " +
                COLUMN_FULFILLMENT_IDS + " TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(sqLiteDatabase);
    }
}
