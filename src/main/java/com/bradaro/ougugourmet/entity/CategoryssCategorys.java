/*
 * A read-only category record. A dish points back to its category by this oid.
 */
package com.bradaro.ougugourmet.entity;

/**
 * One dish category of a restaurant.
 */
public class CategoryssCategorys {
	private String oid;
	private String restid;
	private String name;

	public String getOid() {
		return oid;
	}

	public String getRestid() {
		return restid;
	}

	public String getName() {
		return name;
	}

}
