/*
 * Holds longitude and latitude as strings, each with a setter. It is Serializable so DiningRest,
 * which holds one, stays serializable. Parse both values before using them in maps or distance
 * sums.
 */
package com.bradaro.ougugourmet.entity;

import java.io.Serializable;

/**
 * A position; the values are kept as the server sends them.
 */
public class HotelDetailsLocation implements Serializable {
	private String longitude;
	private String latitude;

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

}
