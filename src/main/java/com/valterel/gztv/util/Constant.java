package com.valterel.gztv.util;

/**
 * 全局常量与运行时状态
 */
public class Constant {

	/** 应用服务地址 */
	public static String IP = "http://app.service.example/";
	/** 公交服务地址 */
	public static String URL = "http://bus.service.example/Service.ashx";

	/** 屏幕密度与宽高，由启动页面设置 */
	public static float density;
	public static int screenWidth;
	public static int screenHeight;
}
