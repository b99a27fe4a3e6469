/*
 * Keeps the supplier search history with the same insert, list, single delete and clear-all logic
 * as the keyword history, but against the supplierhistory table of the same search database. Each
 * call stores the handle it gets from the helper in the db field, so closeDB closes only the most
 * recent one.
 */
package com.b2b.zngkdt.framework.dbdao;

import static com.b2b.zngkdt.framework.dbdao.system.SystemInfo.HISTORYTAB_SUPPLIER_NAME;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.b2b.zngkdt.framework.dbdao.dbhelp.HistoryWordSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class HistroyWordSupplierDbDao {
    private Context context;
    private HistoryWordSQLiteHelper sp;
    private SQLiteDatabase db;

    public HistroyWordSupplierDbDao(Context context) {
        this.context = context;
        this.sp = new HistoryWordSQLiteHelper(this.context);
    }
    
    public boolean insert(String histroy) {
        db = sp.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("histroy", histroy);
        // An existing identical entry ends the call with true before any insert, so each supplier
        // keyword occupies at most one row when added this way.
        Cursor cc = db.query(HISTORYTAB_SUPPLIER_NAME, null, "histroy=?",
                new String[] { histroy }, null, null, null);
        while (cc.moveToNext()) {
            cc.close();
            return true;
        }
        cc.close();
        db.insert(HISTORYTAB_SUPPLIER_NAME, null, values);
        return true;
    }

    public List<String> select() {

        List<String> temp = new ArrayList<String>();
        db = sp.getReadableDatabase();
        // Newest first: a descending sort on the autoincrement id returns the most recently
        // inserted keyword at index 0.
        Cursor cursor = db.query(HISTORYTAB_SUPPLIER_NAME, null, null, null,
                null, null, " id desc");
        while (cursor.moveToNext()) {

            String histroy = cursor.getString(cursor.getColumnIndex("histroy"));
            temp.add(histroy);
        }
        cursor.close();

        return temp;
    }

    public boolean deleteById(String histroy) {
        String id = "";
        db = sp.getReadableDatabase();
        Cursor cc = db.query(HISTORYTAB_SUPPLIER_NAME, null, "histroy=?",
                new String[] { histroy }, null, null, null);
        // Only the id of the last matching row survives the loop, and an unmatched keyword leaves
        // id empty, so the delete below affects no row and returns false.
        while (cc.moveToNext()) {
            id = cc.getString(cc.getColumnIndex("id"));
        }
        cc.close();
        int i = db.delete(HISTORYTAB_SUPPLIER_NAME, "id=?", new String[] { id });
        return i > 0;
    }

    public boolean deleteAll() {
        db = sp.getReadableDatabase();
        // Clears the whole table; returns true only if at least one row was removed.
        int i = db.delete(HISTORYTAB_SUPPLIER_NAME, null, null);
        return i > 0;
    }

    public void closeDB() {
        if (db != null) {
            db.close();
        }
    }
}
