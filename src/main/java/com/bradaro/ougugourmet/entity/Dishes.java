package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/dishes: {"success":"true",...}; only its presence is read.
 */
public class Dishes {

}
