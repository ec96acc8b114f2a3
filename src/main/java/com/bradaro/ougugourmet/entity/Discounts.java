/*
 * Wraps a discount-list reply. The list sits under result and is reached through getResult().
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/discounts: {"success":"true","result":{...}}; Gson reads the whole body, result into Discountss.
 */
public class Discounts {
	private Discountss result;

	public Discountss getResult() {
		return result;
	}

}
