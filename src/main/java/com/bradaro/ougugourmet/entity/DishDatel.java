package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/dish: {"success":"true",...}; only its presence is read.
 */
public class DishDatel {

}
