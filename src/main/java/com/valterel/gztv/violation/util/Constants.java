/*
 * Gathers application-wide values: HTTP timeouts, endpoint URLs, storage paths, a broadcast action
 * name and, in the nested Params class, module and action names plus small integer codes. Most
 * members are compile-time constants, but result and barcode are mutable statics shared by every
 * class that touches them, so writes from one screen are visible to all others. IMG_PATH is not a
 * compile-time constant and is resolved once, when the class is first loaded.
 */
package com.valterel.gztv.violation.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

public class Constants {
	//httppost 连接超时时间
	public static final int CONNECTIMEOUT = 20 * 1000;
	//httppost 读取超时时间
	public static final int READTIMEOUT = 20 * 1000;

	/**
	 * Each URL is a complete address, so changing the host means editing every constant in this
	 * class.
	 */
	public static final String DL_CORD_URL = "http://api.example/api/violate/postDLByCode";
	public static final String DL_RECORD_URL = "http://api.example/api/violate/postDLByReCord";
	
	
	//图片存储路径
	public static final File    IMG_PATH     = Environment.getExternalStorageDirectory();
	//数据库存储文件路径
	public static final String  DB_FILE      = "/data/data/com.wxyyviolation/databases/cartype.db";
	/**
	 * Same directory as the one holding DB_FILE, without the file name.
	 */
	public static final String  IMG_FILE      = "/data/data/com.wxyyviolation/databases";
	
	//固定值为1
	public static final String  APPNAME      = "1";
	
	//行驶证条形码接口
	public static final String VL_CORD_URL = "http://api.example/api/violate/postVLByCode";
	//行驶证电子申请接口
	public static final String VL_RECORD_URL = "http://api.example/api/violate/postVLByCode";
	//汽车品牌型号列表
	public static final String  CAR_TYPE_URL      = "http://api.example/api/violate/driver/getCarType";
	//获取默认驾驶员
	public static final String  DRI_DEF_URL      = "http://api.example/api/violate/driver/getDriverdefault";
	//获取已填写完整信息的驾驶员
	public static final String  DRI_NEC_URL      = "http://api.example/api/violate/driver/getDriverInfo";
	//获取地址标记类型
	public static final String  DRI_MAP_URL      = "http://api.example/api/violate/driver/getDriverMap";
	//驾驶员处理
	public static final String  DRI_VIO_URL      = "http://api.example/api/violate/postDriverViolate";
	//得到附近加油站，按照距离搜索
	public static final String  SEAR_GAS_DIS_URL      = "http://api.example/api/violate/driver/searchGASByDistance";
	//按照价格搜索周围加油站
	public static final String  SEAR_GAS_PRICE_URL      = "http://api.example/api/violate/driver/searchGasStation";
	//添加加油站
	public static final String  ADD_GAS_URL      = "http://api.example/api/violate/driver/addGasStation";
	//编辑加油站信息
	public static final String  EDIT_GAS_URL      = "http://api.example/api/violate/driver/editGasStation";
	//违法行为图片信息
	
	public static final String  VIO_IMG_URL      = "http://api.example/api/violate/postViolateImage";
	//广告信息地址
	public static final String  GET_ADINFO_URL      = "http://api.example/api/violate/ad/getAdInfo/";
	/**
	 * A mutable static with no synchronization, so any thread or screen can overwrite it.
	 */
	public static String result;
	
	/**
	 * A shared static bitmap that stays referenced, and so stays in memory, until something sets
	 * it back to null.
	 */
	public static Bitmap barcode = null;
	
	/**
	 * Broadcast action string; senders and receivers must use this exact value to match.
	 */
	public static final String Broad_cast = "com.wxyyviolation.intent.cast";
	
	/**
	 * Declared as an inner class, but its members are static final constants, so they are read as
	 * Constants.Params.NAME without any instance.
	 */
	public class Params {
		//module
		/**车辆相关*/
		public static final String VIOLATEMODULE = "violate";
		/**驾驶员相关*/
		public static final String DRIVERMODULE = "driver";

		// business action
		public static final String GETVLBYCODEACTION = "getVLByCode";
		public static final String GETVLBYRECORDACTION = "getVLByRecord";
		public static final String GETDLBYCODEACTION = "getDLByCode";
		public static final String GETDLBYRECORDACTION = "getDLByRecord";
		public static final String GETCARTYPEACTION = "getCarType";	
		public static final String GETDRIVERDEFAULTACTION="getDriverdefault";
		public static final String GETDRIVERINFOACTION = "getDriverInfo";
		public static final String GETDRIVERMAPACTION = "getDriverMap";
		public static final String SEARCHDRIVERACTION = "searchDriverViolate";
		public static final String SEARCHGASBYDISACTION = "searchGASByDistance";
		public static final String SEARCHGASACTION = "searchGasStation";
		public static final String ADDGASACTION = "addGasStation";
		/**
		 * Has the same value as GETCARTYPEACTION, so both names send the same action.
		 */
		public static final String BRANDACTION = "getCarType";
		public static final String EDITGASACTION = "editGasStation";
		public static final String SEARCHVIOLATEIMAGE = "searchViolateImage";
		/**
		 * START and TYPE1 share the value 1, and END shares the value 4 with TYPE4, so a switch
		 * cannot tell these pairs apart.
		 */
		public static final int START = 1;
		public static final int TYPE1 = 1;
		public static final int TYPE2 = 2;
		public static final int TYPE3 = 3;
		public static final int TYPE4 = 4;
		public static final int TYPE5 = 5;
		public static final int TYPE6 = 6;
		
		public static final int TYPE11 = 11;
		public static final int TYPE12 = 12;
		public static final int END = 4;
	}
}
