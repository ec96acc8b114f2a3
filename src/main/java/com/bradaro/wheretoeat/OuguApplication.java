/*
 * Holds process-wide static state shared across screens: URLs, JSON objects, city lists, location,
 * category tag lists and login tokens. It also starts the Baidu map manager when the process is
 * created. A nested listener shows toasts for two network error codes and records whether the map
 * key was accepted in m_bKeyRight.
 */
package com.bradaro.wheretoeat;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.bradaro.ougugourmet.entity.TagssTags;

import java.util.List;

import org.json.JSONObject;

public class OuguApplication extends Application {

	public static String newUrl = "";
	public static JSONObject ob = null;
	public static JSONObject sianob = null;
	public static String totleUrl = null;
	public static String qqloginaccesstoken = null;
	public static boolean isUpdata;
	public static int newVerCode;
	public static String[] cityList;
	public static String[] cityIdList;
	public static int verCode;

	public static String latitude;
	public static String longitude;
	public static final String strKey = "";
	BMapManager mBMapManager = null;

	// 分类
	public static List<TagssTags> listGenre;
	public static List<TagssTags> listTaste;
	public static List<TagssTags> listBusiness;
	public static List<TagssTags> listDistrict;

	public static boolean isNetwork;

	/**
	 * Set in onCreate; getInstance returns null before the application has been created.
	 */
	private static OuguApplication mInstance = null;
	public boolean m_bKeyRight = true;
	public static String baidukey = "";
	public static boolean netSataus = false;
	public static String sinaToken = null;
	public static String sinaUid = null;
	public static Intent i = new Intent();
	ConnectivityManager manager;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		initEngineManager(this);

	}

	/**
	 * Creates the manager only once, then initialises it with strKey and shows a toast if init
	 * returns false.
	 */
	public void initEngineManager(Context context) {
		if (mBMapManager == null) {
			mBMapManager = new BMapManager(context);
		}

		if (!mBMapManager.init(strKey, new MyGeneralListener())) {
			Toast.makeText(
					OuguApplication.getInstance().getApplicationContext(),
					"", Toast.LENGTH_LONG).show();
		}
	}

	public static OuguApplication getInstance() {
		return mInstance;
	}

	/**
	 * Static, so it reaches the application only through getInstance.
	 */
	static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			// Only codes 2 and 3 produce a toast; any other code is ignored.
			if (iError == 2) {
				Toast.makeText(
						OuguApplication.getInstance().getApplicationContext(),
						"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
						Toast.LENGTH_LONG).show();
			} else if (iError == 3) {
				Toast.makeText(
						OuguApplication.getInstance().getApplicationContext(),
						"", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onGetPermissionState(int iError) {
			// Any non-zero code marks the key as rejected, and zero marks it as accepted.
			if (iError != 0) {
				OuguApplication.getInstance().m_bKeyRight = false;
			} else {
				OuguApplication.getInstance().m_bKeyRight = true;
			}
		}
	}

}
