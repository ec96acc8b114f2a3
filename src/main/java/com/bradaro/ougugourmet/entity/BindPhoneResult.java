package com.bradaro.ougugourmet.entity;

/**
 * Reply of member/bindmobile: {"success":"true",...}; only its presence is read.
 */
public class BindPhoneResult {

}
