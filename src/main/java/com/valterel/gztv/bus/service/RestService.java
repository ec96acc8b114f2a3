/*
 * Every public method funnels into send, which builds the POST form on the caller's thread and
 * queues the request on one shared worker thread.
 */
package com.valterel.gztv.bus.service;

import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.HttpClientUtil;
import com.valterel.gztv.util.MD5HashUtil;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 公交收藏同步到服务器. 调用方在UI线程且不读结果, 所以请求在一个后台线程里按调用顺序依次发送;
 * 未登录 (Constant.userId == 0) 时只保存在本地.
 */
public class RestService {
	private static final String URL = Constant.IP + "bus/store/";
	/**
	 * One thread works through the queue in submission order, so a create followed by a delete for
	 * the same key reaches the server in that order.
	 */
	private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();

	/** 收藏公交站 */
	public static void createStation(String title, String keyword) {
		send("createstation", "title", title, "keyword", keyword);
	}

	/** 收藏公交线路 */
	public static void createline(String title, String keyword, String startStation, String endStation) {
		send("createline", "title", title, "keyword", keyword, "startStation", startStation, "endStation", endStation);
	}

	/** 取消收藏公交线路 */
	public static void deleteLine(String keyword) {
		send("deleteline", "keyword", keyword);
	}

	/** 取消收藏公交站 */
	public static void deleteStation(String keyword) {
		send("deletestation", "keyword", keyword);
	}

	/**
	 * pairs alternate key and value and must have even length, because pairs[i + 1] is read for
	 * every key. A key repeated later, including "uid" or "sign", overwrites the earlier value.
	 */
	private static void send(final String name, String... pairs) {
		if (Constant.userId == 0) {
			return;
		}
		// The form is built before queuing, so the user id captured at call time is sent even if
		// it changes before the request runs.
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", Constant.userId + "");
		params.put("sign", MD5HashUtil.sign(Constant.userId + ""));
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		SENDER.execute(new Runnable() {
			@Override
			public void run() {
				try {
					HttpClientUtil.executePost(URL + name, params);
				} catch (Exception e) {
					// A failed request is only logged, and later queued requests still run.
					e.printStackTrace();
				}
			}
		});
	}
}
