/*
 * A read-only coupon record: oid identifies it and restid its restaurant. validDate is a plain
 * string, not a parsed date, so format it before showing it.
 */
package com.bradaro.ougugourmet.entity;

/**
 * One coupon of a restaurant: its title and the date it is valid until.
 */
public class CouponssCoupons {
	private String oid;
	private String restid;
	private String title;
	private String validDate;

	public String getOid() {
		return oid;
	}

	public String getRestid() {
		return restid;
	}

	public String getTitle() {
		return title;
	}

	public String getValidDate() {
		return validDate;
	}

}
