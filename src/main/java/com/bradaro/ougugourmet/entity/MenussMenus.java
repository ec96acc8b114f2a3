/*
 * Holds one menu record as six strings: its own oid and name, an origin id, and user, restaurant
 * and dish ids. It is not Serializable and has no toString, so printing an instance gives the
 * default object form.
 */
package com.bradaro.ougugourmet.entity;

public class MenussMenus {
	private String oid;
	private String name;
	private String originid;
	private String userid;
	private String restid;
	private String dishid;

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOriginid() {
		return originid;
	}

	public void setOriginid(String originid) {
		this.originid = originid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getRestid() {
		return restid;
	}

	public void setRestid(String restid) {
		this.restid = restid;
	}

	public String getDishid() {
		return dishid;
	}

	public void setDishid(String dishid) {
		this.dishid = dishid;
	}

}
