package com.valterel.gztv.dvb.model;

/**
 * 网点接口的返回结果
 */
public class OutletsResult {

}
