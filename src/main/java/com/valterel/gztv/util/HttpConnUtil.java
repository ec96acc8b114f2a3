/*
 * GET helper that reuses HttpClientUtil's address encoding and response reading but never throws:
 * any failure is logged and turns into an empty string.
 */
package com.valterel.gztv.util;

import java.net.HttpURLConnection;

/**
 * GET请求网络内容
 */
public class HttpConnUtil {

	private static final int TIMEOUT = 20000;

	/**
	 * 返回响应内容，请求失败时返回""
	 */
	public static String getHttpContent(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) HttpClientUtil.toUrl(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			return HttpClientUtil.readResponse(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			// conn stays null when toUrl or openConnection fails, so disconnect is guarded.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
