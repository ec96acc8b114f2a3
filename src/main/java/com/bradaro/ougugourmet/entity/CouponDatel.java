package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/coupon: {"success":"true",...}; only its presence is read.
 */
public class CouponDatel {

}
