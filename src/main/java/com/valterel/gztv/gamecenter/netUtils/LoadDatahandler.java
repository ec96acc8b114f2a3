/*
 * Base callback whose methods do nothing, so a caller overrides only the stages it needs.
 */
package com.valterel.gztv.gamecenter.netUtils;

/**
 * 网络请求的回调（都在主线程）：onStart，然后onSuccess或onFailure，最后onFinish
 */
public class LoadDatahandler {

	public void onStart() {
	}

	public void onSuccess(String data) {
	}

	public void onFailure(String error, String message) {
	}

	public void onFinish() {
	}
}
