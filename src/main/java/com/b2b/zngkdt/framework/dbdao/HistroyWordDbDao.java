/*
 * Stores search keywords in the history table and reads them back newest first. insert skips a
 * word that is already stored, select orders rows by the autoincrement id descending, and the two
 * delete methods remove one matching row or every row. Each method fetches the database from the
 * helper and keeps it in the db field, which closeDB closes if it was ever set.
 */
package com.b2b.zngkdt.framework.dbdao;

import static com.b2b.zngkdt.framework.dbdao.system.SystemInfo.HISTORYTAB_NAME;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.b2b.zngkdt.framework.dbdao.dbhelp.HistoryWordSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class HistroyWordDbDao
{

    private Context context;
    private HistoryWordSQLiteHelper sp;
    private SQLiteDatabase db;

    public HistroyWordDbDao(Context context)
    {
        this.context = context;
        this.sp = new HistoryWordSQLiteHelper(this.context);
    }

    public boolean insert(String histroy)
    {
        db = sp.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("histroy", histroy);
        // If any row already holds this exact word, the loop closes the cursor and returns true at
        // once, so a repeated search adds no second row.
        Cursor cc=db.query(HISTORYTAB_NAME, null, "histroy=?", new String[]{histroy}, null, null, null);
        while(cc.moveToNext()){
            cc.close();
            return true;
        }
        cc.close();
        db.insert(HISTORYTAB_NAME, null, values);
        return true;
    }

    public List<String> select()
    {

        List<String> temp = new ArrayList<String>();
        db = sp.getReadableDatabase();
        // Ordering by id descending puts the latest insert first, e.g. rows with ids 1, 2, 3 come
        // back as 3, 2, 1.
        Cursor cursor = db.query(HISTORYTAB_NAME, null,
                null, null, null, null, " id desc");
        while (cursor.moveToNext())
        {
            
            String histroy = cursor.getString(cursor.getColumnIndex("histroy"));
            temp.add(histroy);
        }
        cursor.close();

        return temp;
    }

    public boolean deleteById(String histroy)
    {
        String id="";
        db = sp.getReadableDatabase();
        Cursor cc=db.query(HISTORYTAB_NAME, null,
                "histroy=?", new String[]{histroy}, null,null, null);
        // If several rows match, the last id read wins; if none match, id stays empty, the delete
        // removes nothing and the method returns false.
        while(cc.moveToNext()){
            id=cc.getString(cc.getColumnIndex("id"));
        }
        cc.close();
        int i = db.delete(HISTORYTAB_NAME, "id=?",new String[]{id});
        return i > 0;
    }

    public boolean deleteAll(){
        db = sp.getReadableDatabase();
        // A null where clause deletes every row; the result is false when the table was already
        // empty.
        int i = db.delete(HISTORYTAB_NAME, null,  null);
        return i > 0;
    }
    
    
    public void closeDB()
    {
        if (db != null)
        {
            db.close();
        }
    }
}
