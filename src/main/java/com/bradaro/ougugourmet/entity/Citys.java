package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/citys: {"success":"true",...}; only its presence is read.
 */
public class Citys {

}
