// Stand-in for the host SDK's packs table: a real SQLite table of the packs put in the cart (one row per pack, counting how often).
package com.weltetia.common.database.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltetia.common.entity.Pack;
import com.weltetia.jdsdk.JdSdk;

public class DB_PacksTable {
    private static final String TABLE = "packs_cart";
    private static OpenHelper helper;

    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, "host_packs.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (pack_id TEXT PRIMARY KEY, name TEXT, sku_ids TEXT, price TEXT,"
                    + " count INTEGER NOT NULL DEFAULT 0, updated INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new OpenHelper(JdSdk.getInstance().getApplicationContext());
        }
        return helper.getWritableDatabase();
    }

    /** Records one more of this pack in the cart: a new row the first time, then its count goes up. */
    public static synchronized void insertSingletonPacksCart(Pack pack) {
        String packId = String.valueOf(pack.getId());
        SQLiteDatabase db = db();
        ContentValues values = new ContentValues();
        values.put("pack_id", packId);
        values.put("name", pack.getName());
        values.put("sku_ids", pack.getPackSkuIds());
        values.put("price", pack.getFinalPrice());
        values.put("updated", System.currentTimeMillis());
        db.beginTransaction();
        try {
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            db.execSQL("UPDATE " + TABLE + " SET count = count + 1, updated = ? WHERE pack_id = ?",
                    new Object[]{System.currentTimeMillis(), packId});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
