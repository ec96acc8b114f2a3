package com.bradaro.ougugourmet.entity;

/**
 * Reply of member/cpassword: {"success":"true",...}; only its presence is read.
 */
public class Alterpassword {

}
