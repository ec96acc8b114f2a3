/*
 * Fire-and-forget usage logging: writelog03 posts the app id, function id, device id, position and
 * OS as a form to the log endpoint on a new thread.
 */
package com.valterel.gztv.subway.util;

import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.HttpClientUtil;

import java.util.HashMap;

/**
 * 使用日志
 */
public class RestService {

	/**
	 * 记录一次功能使用 (如违章查询: "28", "39".."42"). 在后台发送, 不等结果, 失败也不影响调用方.
	 */
	public static void writelog03(String appId, String functionId, String imei, String lat, String lng, String os) {
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("appid", appId);
		params.put("funcid", functionId);
		params.put("imei", imei);
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("os", os);
		new Thread() {
			@Override
			public void run() {
				try {
					// Exceptions are swallowed; parameters with null values are dropped by
					// executePost's encoding, so absent position values are simply not sent.
					HttpClientUtil.executePost(Constant.IP + "log/writelog03", params);
				} catch (Exception e) {
				}
			}
		}.start();
	}
}
