package com.bradaro.ougugourmet.entity;

/**
 * Reply of the activity/* posts: {"success":"true",...}; only its presence is read.
 */
public class MyPostResult {

}
