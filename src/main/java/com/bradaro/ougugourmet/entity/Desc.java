/*
 * Plain holder for four text values: a restaurant id, an oid, and icons and titles strings, each
 * read and replaced through its own getter and setter.
 */
package com.bradaro.ougugourmet.entity;

public class Desc {
	private String restid;
	private String oid;
	private String icons;
	private String titles;

	public String getRestid() {
		return restid;
	}

	public void setRestid(String restid) {
		this.restid = restid;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getIcons() {
		return icons;
	}

	public void setIcons(String icons) {
		this.icons = icons;
	}

	public String getTitles() {
		return titles;
	}

	public void setTitles(String titles) {
		this.titles = titles;
	}

}
