/*
 * Plain holder for four string values: accessToken, oid, expireTime and citycode. Each has a
 * getter and setter with no checks, so every field is null until set, and expireTime is kept as
 * raw text, not parsed.
 */
package com.bradaro.ougugourmet.entity;

public class Tokens {

	private String accessToken;
	private String oid;
	private String expireTime;
	private String citycode;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

}
