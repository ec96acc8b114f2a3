/*
 * Opens one SQLite file for the app's local caches and runs raw statements and queries that
 * callers pass in. On first creation it builds the four tables whose DDL the cache classes
 * provide. A single helper is shared per application context. Writes go through the writable
 * database and queries through the readable one, both opened lazily by SQLiteOpenHelper on first
 * use.
 */
package com.valterel.gztv.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valterel.gztv.gamecenter.cache.Game_Center_DownStus_CACHE;
import com.valterel.gztv.gamecenter.cache.Game_Center_Downs_Cache;
import com.valterel.gztv.mainPage.ItemNameCache;
import com.valterel.gztv.mainPage.SkinListCache;

/**
 * 本地缓存数据库：建表语句由各缓存类给出，调用者给出的SQL在此执行
 */
public class SQLiteAccessHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "gztv_cache.db";
	private static final int DB_VERSION = 1;

	/**
	 * Shared helper, replaced only when getInstance sees a different application context.
	 */
	private static SQLiteAccessHelper instance;
	private Context appContext;

	private SQLiteAccessHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		appContext = context;
	}

	/**
	 * 每个Application一个实例
	 */
	public static synchronized SQLiteAccessHelper getInstance(Context context) {
		Context app = context.getApplicationContext();
		// The identity comparison rebuilds the helper only when another application context
		// arrives, so all callers in one process share one helper and its open database.
		if (instance == null || instance.appContext != app) {
			instance = new SQLiteAccessHelper(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created, so these tables exist before any
		// cache class reads or writes them.
		db.execSQL(ItemNameCache.CREATE_ItemName_TABLE);
		db.execSQL(SkinListCache.CREATE_SKIN_TABLE);
		db.execSQL(Game_Center_Downs_Cache.CREATE_DOWNS_TABLE);
		db.execSQL(Game_Center_DownStus_CACHE.CREATE_STUS_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void execSQL(String sql) {
		getWritableDatabase().execSQL(sql);
	}

	public void execSQL(String sql, Object[] bindArgs) {
		getWritableDatabase().execSQL(sql, bindArgs);
	}

	/**
	 * The returned Cursor belongs to the caller, who must close it.
	 */
	public Cursor rawQuery(String sql) {
		return getReadableDatabase().rawQuery(sql, null);
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		return getReadableDatabase().rawQuery(sql, selectionArgs);
	}
}
