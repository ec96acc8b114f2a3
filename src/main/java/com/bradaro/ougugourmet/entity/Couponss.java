/*
 * Holds only the coupon list, where each entry is a read-only CouponssCoupons.
 */
package com.bradaro.ougugourmet.entity;

import java.util.List;

/**
 * The result of restaurant/coupons: the coupons of a restaurant.
 */
public class Couponss {

	private List<CouponssCoupons> coupons;

	public List<CouponssCoupons> getCoupons() {
		return coupons;
	}

}
