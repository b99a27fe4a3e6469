/*
 * Opens the search database at the version set in SystemInfo and creates both history tables, each
 * with an autoincrement integer id and a histroy text column declared varchar(45).
 */
package com.b2b.zngkdt.framework.dbdao.dbhelp;

import static com.b2b.zngkdt.framework.dbdao.system.SystemInfo.HISTORYDB_NAME;
import static com.b2b.zngkdt.framework.dbdao.system.SystemInfo.HISTORYTAB_NAME;
import static com.b2b.zngkdt.framework.dbdao.system.SystemInfo.HISTORYTAB_SUPPLIER_NAME;
import static com.b2b.zngkdt.framework.dbdao.system.SystemInfo.HISTORYVERSTION;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryWordSQLiteHelper extends SQLiteOpenHelper{

	
	public HistoryWordSQLiteHelper(Context context) {
		super(context, HISTORYDB_NAME, null,HISTORYVERSTION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists "+ HISTORYTAB_NAME+"( id Integer primary key autoincrement,histroy varchar(45))");
		// A fresh install creates the supplier table here, so onUpgrade never has to run for a new
		// database.
		db.execSQL("create table if not exists "+ HISTORYTAB_SUPPLIER_NAME+"( id Integer primary key autoincrement,histroy varchar(45))");
	}

	/**
	 * The switch looks only at newVersion, not oldVersion; for any target version other than 2
	 * nothing is executed.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    // version 2 added the supplier history table
	    switch (newVersion) {
            case 2:
                // "if not exists" leaves an existing supplier table and its rows untouched.
                db.execSQL("create table if not exists "+ HISTORYTAB_SUPPLIER_NAME+"( id Integer primary key autoincrement,histroy varchar(45))");
                break;
        }
	}

}
