/*
 * Stores downloaded games in SQLite through the shared SQLiteAccessHelper instance, one row per
 * saved download. CREATE_DOWNS_TABLE has to be run when the database is set up before these reads.
 * isFirstCache only tells whether the table has any row at all, and queryAllApk turns every row
 * into a GameCenterDownEntity.
 */
package com.valterel.gztv.gamecenter.cache;

import android.content.Context;
import android.database.Cursor;

import com.valterel.gztv.gamecenter.entity.GameCenterDownEntity;
import com.valterel.gztv.util.SQLiteAccessHelper;

import java.util.ArrayList;

/**
 * 已下载游戏的缓存（T_GameCenterDowns）
 */
public class Game_Center_Downs_Cache {
	public static final String GEN_DOWNS_TABLE_NAME = "T_GameCenterDowns";
	/**
	 * F_GameID has no UNIQUE constraint here, so the same game can appear in several rows and
	 * queryAllApk returns each of them.
	 */
	public static final String CREATE_DOWNS_TABLE = "CREATE TABLE IF NOT EXISTS " + GEN_DOWNS_TABLE_NAME
			+ "(PID INTEGER PRIMARY KEY AUTOINCREMENT," + "F_GameID TEXT," + "F_GameName TEXT," + "F_FileName TEXT,"
			+ "F_PackName TEXT" + ")";

	Context context;

	public Game_Center_Downs_Cache(Context context) {
		this.context = context;
	}

	/**
	 * 有缓存返回1，否则返回-1
	 */
	public int isFirstCache() {
		// Counts every row; the answer is 1 for a non-empty table and -1 for an empty one.
		Cursor cur = SQLiteAccessHelper.getInstance(context).rawQuery("SELECT PID FROM " + GEN_DOWNS_TABLE_NAME);
		int count = cur.getCount();
		cur.close();
		return count > 0 ? 1 : -1;
	}

	public ArrayList<GameCenterDownEntity> queryAllApk() {
		ArrayList<GameCenterDownEntity> list = new ArrayList<GameCenterDownEntity>();
		Cursor cur = SQLiteAccessHelper.getInstance(context).rawQuery("SELECT * FROM " + GEN_DOWNS_TABLE_NAME);
		// On an empty table the cursor is after-last at once, so the result is an empty list, not
		// null.
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
			list.add(new GameCenterDownEntity(cur.getString(cur.getColumnIndex("F_GameID")),
					cur.getString(cur.getColumnIndex("F_GameName")), cur.getString(cur.getColumnIndex("F_FileName")),
					cur.getString(cur.getColumnIndex("F_PackName"))));
		}
		cur.close();
		return list;
	}
}
