package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/categorys: {"success":"true",...}; only its presence is read.
 */
public class Categorys {

}
