/*
 * SQLite helper that creates the BUS_STORE table the first time the database file is opened.
 */
package com.valterel.gztv.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库: 公交收藏表 BUS_STORE (每个用户各自的收藏)
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "gztv.db";
	/**
	 * Since onUpgrade does nothing, raising this version leaves the existing table and its rows
	 * unchanged.
	 */
	private static final int DB_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// With AUTOINCREMENT, SQLite does not reuse the _id values of deleted rows.
		db.execSQL("create table BUS_STORE (_id integer primary key autoincrement, title text, keyword text,"
				+ " startEndStation text, category integer, userId integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
