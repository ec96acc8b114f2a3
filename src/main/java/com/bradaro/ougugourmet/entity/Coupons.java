/*
 * Wraps a coupon-list reply. The coupons are reached as getResult().getCoupons().
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/coupons: {"success":"true","result":{"coupons":[...]}}; Gson reads the whole body, result into Couponss.
 */
public class Coupons {
	private Couponss result;

	public Couponss getResult() {
		return result;
	}

}
