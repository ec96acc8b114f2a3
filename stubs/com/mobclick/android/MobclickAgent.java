// Stand-in for umeng's MobclickAgent (usage analytics): nothing is counted or sent, so onResume/onPause do nothing.
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
