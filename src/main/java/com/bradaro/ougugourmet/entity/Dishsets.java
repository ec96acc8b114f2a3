package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/tickets: {"success":"true",...}; only its presence is read.
 */
public class Dishsets {

}
