package com.bradaro.ougugourmet.entity;

/**
 * Reply of event/events: {"success":"true",...}; only its presence is read.
 */
public class Events {

}
