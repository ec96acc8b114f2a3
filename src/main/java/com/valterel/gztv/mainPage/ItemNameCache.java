/*
 * Keeps a list of item names in the SQLite table T_ItemNameCache through SQLiteAccessHelper and
 * reads them back. insterData first asks isCache whether a row named "资讯" exists and, if so, has
 * delContonData delete every row tagged with F_ID 1. It then inserts each new name with that same
 * tag. queryAll returns the F_Name of every row, and every call relies on the table having been
 * created with CREATE_ItemName_TABLE.
 */
package com.valterel.gztv.mainPage;

import android.content.Context;
import android.database.Cursor;

import com.valterel.gztv.util.SQLiteAccessHelper;

import java.util.ArrayList;
import java.util.List;

public class ItemNameCache {
	/**
	 * 生成表名
	 */
	public static final String GEN_ItemName_TABLE_NAME = "T_ItemNameCache";
	/**
	 * 生成表的sql脚本
	 */
	public static final String CREATE_ItemName_TABLE = "CREATE TABLE IF NOT EXISTS " + GEN_ItemName_TABLE_NAME + "("
			+ "PID INTEGER PRIMARY KEY AUTOINCREMENT," + "F_Name TEXT," + "F_ID TEXT" + ")";

	Context context;

	public ItemNameCache(Context context) {
		this.context = context;
	}

	public void insterData(List<String> cacheList) {

		// Rows are cleared only when a "资讯" row is present, so a stored list without that name is
		// not removed and new names are added after it.
		if (isCache() == 1) {
			delContonData();
		}
		// PID is autoincrement and never supplied, so no key conflict arises and each execution
		// adds a new row rather than replacing one.
		String strSql = "INSERT OR REPLACE INTO " + GEN_ItemName_TABLE_NAME + "(" + "F_Name," + "F_ID" + ")"
				+ "VALUES(?,?)";

		// With an empty list nothing is inserted, but the delete above has already run.
		if (cacheList.size() != 0) {
			for (int i = 0; i < cacheList.size(); i++) {

				String temp = cacheList.get(i).toString();
				// Every row is tagged F_ID "1", which is the value delContonData matches on.
				SQLiteAccessHelper.getInstance(context).execSQL(strSql, new Object[] { temp, "1" });
			}
		}

	}

	/**
	 * Returns 1 when at least one row has F_Name "资讯" and -1 otherwise; the cursor is closed on
	 * both branches.
	 */
	public int isCache() {
		int ischange = -1;
		String strSql = "SELECT F_Name FROM " + GEN_ItemName_TABLE_NAME + " where F_Name=?";
		String[] param = { "资讯" };
		Cursor aa = SQLiteAccessHelper.getInstance(context).rawQuery(strSql, param);
		if (aa.getCount() > 0) {
			ischange = 1;
			aa.close();
		} else {
			aa.close();
		}
		return ischange;
	}

	public ArrayList<String> queryAll() {

		String strSql = "SELECT * FROM " + GEN_ItemName_TABLE_NAME;

		ArrayList<String> list = new ArrayList<String>();
		Cursor cur = SQLiteAccessHelper.getInstance(context).rawQuery(strSql.toString());
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
			String F_Name = cur.getString(cur.getColumnIndex("F_Name"));
			// Concatenating "" turns a null F_Name into the string "null" rather than adding null
			// to the list.
			String obj = F_Name + "";
			list.add(obj);
		}
		if (!cur.isClosed()) {
			cur.close();
		}
		return list;
	}

	public void delContonData() {

		// Because F_ID has TEXT affinity, the numeric 1 is compared as text and matches the stored
		// "1".
		String delstrSql = "delete FROM " + GEN_ItemName_TABLE_NAME + " where F_ID=1";
		SQLiteAccessHelper.getInstance(context).execSQL(delstrSql);

	}
}
