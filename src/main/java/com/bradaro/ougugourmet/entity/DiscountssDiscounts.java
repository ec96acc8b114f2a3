package com.bradaro.ougugourmet.entity;

import java.io.Serializable;

/**
 * One discount; no member is read.
 */
public class DiscountssDiscounts implements Serializable {

}
