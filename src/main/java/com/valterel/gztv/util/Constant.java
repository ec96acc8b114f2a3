/*
 * Global mutable settings and session state shared through static fields: service addresses,
 * screen metrics, client version and device id, the logged-in user and current position, plus the
 * NetworkFeedback messages shown to users.
 */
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

	/** 客户端版本与设备号，随请求发送 */
	public static String appVersion = "1.0";
	public static String deviceId = "";

	/** 登录用户：userId为0表示未登录 */
	public static int userId = 0;
	public static String userName = "";

	/** 当前位置（百度坐标），0表示尚未定位 */
	public static double lat = 0;
	public static double lng = 0;

	/**
	 * 网络请求结果，getValue()为提示文字
	 */
	public enum NetworkFeedback {
		SUCCESS("成功"), NETWORK_FAILED("网络连接异常，请稍后重试"), NO_DATA("暂无相关数据"), DATA_ERROR("数据异常，请稍后重试");

		private String value;

		private NetworkFeedback(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}
}
