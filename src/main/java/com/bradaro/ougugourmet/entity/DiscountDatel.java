package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/discount: {"success":"true",...}; only its presence is read.
 */
public class DiscountDatel {

}
