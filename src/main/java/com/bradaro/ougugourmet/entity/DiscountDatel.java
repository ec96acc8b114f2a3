/*
 * Wraps a single-discount reply. Its result is one discount record and not a list.
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/discount: {"success":"true","result":{...}}; Gson reads the whole body, result into DiscountssDiscounts.
 */
public class DiscountDatel {
	private DiscountssDiscounts result;

	public DiscountssDiscounts getResult() {
		return result;
	}

}
