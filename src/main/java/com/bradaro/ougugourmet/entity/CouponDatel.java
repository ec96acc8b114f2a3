/*
 * Wraps a single-coupon reply. Unlike Coupons, its result is the coupon itself and not a list.
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/coupon: {"success":"true","result":{...}}; Gson reads the whole body, result into CouponssCoupons.
 */
public class CouponDatel {
	private CouponssCoupons result;

	public CouponssCoupons getResult() {
		return result;
	}

}
