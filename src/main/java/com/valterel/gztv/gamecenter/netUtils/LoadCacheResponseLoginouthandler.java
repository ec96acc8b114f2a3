/*
 * Response handler given to AsyncHttpClient; each of its four stages is forwarded unchanged to the
 * LoadDatahandler supplied at construction, and the Context argument is not kept.
 */
package com.valterel.gztv.gamecenter.netUtils;

import android.content.Context;

/**
 * AsyncHttpClient的响应处理：把请求的各个阶段交给调用者的LoadDatahandler
 */
public class LoadCacheResponseLoginouthandler {
	private LoadDatahandler mHandler;

	public LoadCacheResponseLoginouthandler(Context context, LoadDatahandler handler) {
		mHandler = handler;
	}

	public void onStart() {
		mHandler.onStart();
	}

	public void onSuccess(String content) {
		mHandler.onSuccess(content);
	}

	public void onFailure(String error, String message) {
		mHandler.onFailure(error, message);
	}

	public void onFinish() {
		mHandler.onFinish();
	}
}
