/*
 * A read-only user record: oid identifies the user, and nickName and icon are for display.
 */
package com.bradaro.ougugourmet.entity;

/**
 * The signed-in user.
 */
public class UserInfos {
	private String oid;
	private String nickName;
	private String icon;

	public String getOid() {
		return oid;
	}

	public String getNickName() {
		return nickName;
	}

	public String getIcon() {
		return icon;
	}

}
