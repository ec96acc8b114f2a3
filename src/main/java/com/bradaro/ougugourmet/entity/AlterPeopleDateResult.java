package com.bradaro.ougugourmet.entity;

/**
 * Reply of member/updateprofile: {"success":"true",...}; only its presence is read.
 */
public class AlterPeopleDateResult {

}
