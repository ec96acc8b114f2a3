/*
 * Serializable record of one service outlet: its name, address, phone, and longitude and latitude,
 * all held as strings and exposed through getters only.
 */
package com.valterel.gztv.dvb.model;

import java.io.Serializable;

/**
 * 有线电视服务网点（网点接口data数组中的一项）
 */
public class OutletsModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String address;
	private String phone;
	/**
	 * Coordinates stay as text, so callers must parse them before using them as numbers.
	 */
	private String lon_baidu;
	private String lat_baidu;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getLon_baidu() {
		return lon_baidu;
	}

	public String getLat_baidu() {
		return lat_baidu;
	}

}
