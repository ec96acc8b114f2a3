/*
 * Wraps one restaurant's detail reply. The details sit under result and are reached through
 * getResult().
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/restaurant: {"success":"true","result":{...}}; Gson reads the whole body, result into HotelDetails.
 */
public class HotelDetail {
	private HotelDetails result;

	public HotelDetails getResult() {
		return result;
	}

}
