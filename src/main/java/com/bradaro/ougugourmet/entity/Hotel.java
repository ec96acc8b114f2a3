/*
 * Wraps a restaurant-list reply. The list sits under result and is reached through getResult().
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/restaurants: {"success":"true","result":{...}}; Gson reads the whole body, result into Hotels.
 */
public class Hotel {
	private Hotels result;

	public Hotels getResult() {
		return result;
	}

}
