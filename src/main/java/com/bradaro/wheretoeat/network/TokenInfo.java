/*
 * Process-wide static session values: token, login flag, user ID and chosen city code.
 */
package com.bradaro.wheretoeat.network;

public class TokenInfo {
	
	// Token值
	public static String token = "";
	// 是否已登录标识值
	public static boolean hasLogin = false;
	// 当前登录用户ID
	public static String userID = "";
	// 选择城市编号
	public static String cityCode = "";

}
