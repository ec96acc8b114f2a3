/*
 * Parses JSON text into the generic type carried by a Gson TypeToken, using a new Gson on each
 * call.
 */
package com.valterel.gztv.subway.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON解析（Gson）
 */
public class JSONUtils {

	public static <T> T fromJson(String json, TypeToken<T> typeToken) {
		return new Gson().fromJson(json, typeToken.getType());
	}
}
