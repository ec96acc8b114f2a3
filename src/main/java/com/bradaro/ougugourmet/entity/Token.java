/*
 * Wraps a token reply. The token data sits under result and is reached through getResult().
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of member/createuser and member/refresh: {"success":"true","result":{...}}; Gson reads the whole body, result into Tokens.
 */
public class Token {
	private Tokens result;

	public Tokens getResult() {
		return result;
	}

}
