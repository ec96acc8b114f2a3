/*
 * A read-only dish record. To group dishes, match category against CategoryssCategorys.getOid().
 * Parse price before any arithmetic, because it is text.
 */
package com.bradaro.ougugourmet.entity;

/**
 * One dish of a restaurant: category is the oid of its category, price a string.
 */
public class DishessDishes {
	private String oid;
	private String restid;
	private String category;
	private String name;
	private String price;

	public String getOid() {
		return oid;
	}

	public String getRestid() {
		return restid;
	}

	public String getCategory() {
		return category;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

}
