package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/coupons: {"success":"true",...}; only its presence is read.
 */
public class Coupons {

}
