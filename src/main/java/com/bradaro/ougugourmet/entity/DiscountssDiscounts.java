/*
 * A read-only discount record, Serializable so it can be passed between screens in an Intent. rate
 * is text and must be parsed before use.
 */
package com.bradaro.ougugourmet.entity;

import java.io.Serializable;

/**
 * One discount of a restaurant: rate is the discount (9 = 10% off), a string.
 */
public class DiscountssDiscounts implements Serializable {
	private String oid;
	private String restid;
	private String title;
	private String rate;

	public String getOid() {
		return oid;
	}

	public String getRestid() {
		return restid;
	}

	public String getTitle() {
		return title;
	}

	public String getRate() {
		return rate;
	}

}
