/*
 * Keeps one status string per game in SQLite, using the shared SQLiteAccessHelper instance.
 * CREATE_STUS_TABLE has to be run by whoever creates the database before either method is used.
 * isCache tests whether a game has a row, and inisterDatas writes or overwrites that row.
 */
package com.valterel.gztv.gamecenter.cache;

import android.content.Context;
import android.database.Cursor;

import com.valterel.gztv.util.SQLiteAccessHelper;

/**
 * 每个游戏的状态（T_GameCenterDownStus，一个游戏一行）
 */
public class Game_Center_DownStus_CACHE {
	public static final String GEN_STUS_TABLE_NAME = "T_GameCenterDownStus";
	/**
	 * F_GameID is UNIQUE, which is what makes INSERT OR REPLACE below replace an older row for the
	 * same game instead of adding a second one.
	 */
	public static final String CREATE_STUS_TABLE = "CREATE TABLE IF NOT EXISTS " + GEN_STUS_TABLE_NAME
			+ "(PID INTEGER PRIMARY KEY AUTOINCREMENT," + "F_Key TEXT," + "F_GameID TEXT UNIQUE," + "F_GameName TEXT,"
			+ "F_Stus TEXT" + ")";

	Context context;

	public Game_Center_DownStus_CACHE(Context context) {
		this.context = context;
	}

	/**
	 * 有该游戏的状态返回1，否则返回-1
	 */
	public int isCache(String gameID) {
		Cursor cur = SQLiteAccessHelper.getInstance(context).rawQuery(
				"SELECT F_Stus FROM " + GEN_STUS_TABLE_NAME + " where F_GameID=?", new String[] { gameID });
		int count = cur.getCount();
		cur.close();
		// Returns 1 or -1 rather than a boolean; callers compare against these values.
		return count > 0 ? 1 : -1;
	}

	/**
	 * 保存游戏的状态，同一游戏的旧状态被替换
	 */
	public void inisterDatas(String key, String gameID, String gameName, String stus) {
		// A REPLACE deletes the old row and inserts a new one, so a replaced game also gets a new
		// PID.
		SQLiteAccessHelper.getInstance(context).execSQL(
				"INSERT OR REPLACE INTO " + GEN_STUS_TABLE_NAME + "(F_Key,F_GameID,F_GameName,F_Stus)VALUES(?,?,?,?)",
				new Object[] { key, gameID, gameName, stus });
	}
}
