/*
 * A read-only city record that pairs a display name with its code.
 */
package com.bradaro.ougugourmet.entity;

/**
 * One city: citycode is what member/refresh takes.
 */
public class CityssCitys {
	private String citycode;
	private String name;

	public String getCitycode() {
		return citycode;
	}

	public String getName() {
		return name;
	}

}
