package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/menus: {"success":"true",...}; only its presence is read.
 */
public class Menus {

}
