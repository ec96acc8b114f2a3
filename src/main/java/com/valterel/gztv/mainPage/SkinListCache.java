/*
 * Caches the skin list in the SQLite table T_SKINCache, following the same pattern as the
 * item-name cache. insterSkin stores each SkinImpl's pid, name and image with F_Tag "1". It first
 * deletes the tagged rows, but only when isCache finds a row whose F_ID is "3". queryAll rebuilds
 * SkinImpl objects from F_ID, F_ImageUrl and F_Name and does not read F_Tag.
 */
package com.valterel.gztv.mainPage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.valterel.gztv.util.SQLiteAccessHelper;

import java.util.ArrayList;
import java.util.List;

public class SkinListCache {
	/**
	 * 皮肤缓存的生成表名
	 */
	public static final String GEN_SKIN_TABLE_NAME = "T_SKINCache";
	/**
	 * 皮肤缓存表的生成sql脚本
	 */
	public static final String CREATE_SKIN_TABLE = "CREATE TABLE IF NOT EXISTS " + GEN_SKIN_TABLE_NAME
			+ "(PID INTEGER PRIMARY KEY AUTOINCREMENT," + "F_ID TEXT," + "F_Name TEXT," + "F_ImageUrl TEXT,"
			+ "F_Tag TEXT" + ")";

	Context context;

	public SkinListCache(Context context) {
		this.context = context;
	}

	/**
	 * android.database.SQLException is unchecked, so this throws clause does not force callers to
	 * catch it.
	 */
	public void insterSkin(List<SkinImpl> cacheList) throws SQLException {
		
			if (isCache() == 1) {
				delContonData();
			}
			String strSql = "INSERT OR REPLACE INTO " + GEN_SKIN_TABLE_NAME + "(" + "F_ID," + "F_Name,"
					+ "F_ImageUrl," + "F_Tag" + ")" + "VALUES(?,?,?,?)";

			if (cacheList.size() != 0) {
				for (int i = 0; i < cacheList.size(); i++) {

					SkinImpl temp = cacheList.get(i);
					SQLiteAccessHelper.getInstance(context).execSQL(
							strSql,
							new Object[] { temp.getPid(), temp.getName(), temp.getImage(),
									"1" });
				}
			}
		
		
	}

	/**
	 * Returns 1 when some row has F_ID "3" and -1 otherwise, closing the cursor either way.
	 */
	public int isCache() {
		int ischange = -1;
		String strSql = "SELECT F_ID FROM " + GEN_SKIN_TABLE_NAME + " where F_ID=?";
		String[] param = { "3" };
		Cursor aa = SQLiteAccessHelper.getInstance(context).rawQuery(strSql, param);
		if (aa.getCount() > 0) {
			ischange = 1;
			aa.close();
		} else {
			aa.close();
		}
		return ischange;
	}

	public List<SkinImpl> queryAll() {

		String strSql = "SELECT * FROM " + GEN_SKIN_TABLE_NAME;

		List<SkinImpl> list = new ArrayList<SkinImpl>();
		Cursor cur = SQLiteAccessHelper.getInstance(context).rawQuery(strSql.toString());
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
			SkinImpl obj = new SkinImpl();
			// getPid is stored in F_ID on insert and read back here through setPid.
			obj.setPid(cur.getString(cur.getColumnIndex("F_ID")));
			obj.setImage(cur.getString(cur.getColumnIndex("F_ImageUrl")));
			obj.setName(cur.getString(cur.getColumnIndex("F_Name")));

			list.add(obj);

		}
		if (!cur.isClosed()) {
			cur.close();
		}
		return list;
	}

	public void delContonData() {

		// F_Tag has TEXT affinity, so 1 compares as "1" and matches every row insterSkin wrote.
		String delstrSql = "delete FROM " + GEN_SKIN_TABLE_NAME + " where F_Tag=1";
		SQLiteAccessHelper.getInstance(context).execSQL(delstrSql);

	}
}
