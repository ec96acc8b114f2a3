/*
 * Wraps the user reply. The user sits under result and is reached through getResult().
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of member/getuser: {"success":"true","result":{...}}; Gson reads the whole body, result into UserInfos.
 */
public class UserInfo {
	private UserInfos result;

	public UserInfos getResult() {
		return result;
	}

}
