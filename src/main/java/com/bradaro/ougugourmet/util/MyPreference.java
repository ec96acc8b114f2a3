/*
 * Wraps one private SharedPreferences file named "ougg" and offers a getter and setter for each
 * stored setting. Each getter reads one key with a fixed default, and each setter opens an editor,
 * writes that key and commits it. Several keys differ from their method names, so reading the same
 * value elsewhere must use the key string, not the method name.
 */
package com.bradaro.ougugourmet.util;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreference {
	private Context context;
	/**
	 * Public, so callers can read or write keys other than those wrapped below.
	 */
	public SharedPreferences sharedPreferences;

	public MyPreference(Context context) {
		this.context = context;
		// MODE_PRIVATE keeps the file readable only by this app.
		sharedPreferences = context.getSharedPreferences("ougg",
				Context.MODE_PRIVATE);
	}

	public boolean getIsFrist() {
		return sharedPreferences.getBoolean("isFrist", false);
	}

	public void setIsFrist(boolean isFrist) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("isFrist", isFrist);
		// commit() writes to disk before returning, and its boolean result is ignored here.
		editor.commit();
	}

	public String getPhone() {
		// Stored under "isPhone", and returns null when no phone has been saved.
		return sharedPreferences.getString("isPhone", null);
	}

	public void setPhone(String phone) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("isPhone", phone);
		editor.commit();
	}

	public String getToken() {
		return sharedPreferences.getString("Token", null);
	}

	public void setToken(String token) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Token", token);
		editor.commit();
	}

	public boolean getIsThreeToken() {
		// The key is "isThree", not "isThreeToken", and it reads false when unset.
		return sharedPreferences.getBoolean("isThree", false);
	}

	public void setIsThreeToken(boolean isThree) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("isThree", isThree);
		editor.commit();
	}

	public boolean getIsLogin() {
		return sharedPreferences.getBoolean("isLogin", false);
	}

	public void setIsLogin(boolean isLogin) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("isLogin", isLogin);
		editor.commit();
	}

	public String getFigureurl() {
		return sharedPreferences.getString("figureurl", null);
	}

	public void setFigureurl(String figureurl) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("figureurl", figureurl);
		editor.commit();
	}

	public String getCity() {
		// Falls back to "HD0001" until setCity has stored a value under "cityID".
		return sharedPreferences.getString("cityID", "HD0001");
	}

	public void setCity(String city) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("cityID", city);
		editor.commit();
	}

	public String getCityName() {
		// Returns this fixed default string when no name has been saved.
		return sharedPreferences.getString("cityName", "\ufffd\ufffd\ufffd\ufffd");
	}

	public void setCityName(String cityName) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("cityName", cityName);
		editor.commit();
	}

	public String getIsBind() {
		// Kept as a string, not a boolean, and reads this fixed default when unset.
		return sharedPreferences.getString("IsBind", "\ufffd\ufffd\ufffd\ufffd");
	}

	public void setIsBind(String IsBind) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("IsBind", IsBind);
		editor.commit();
	}
}
