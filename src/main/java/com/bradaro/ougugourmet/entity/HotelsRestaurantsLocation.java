/*
 * Holds the two coordinate strings of a listed restaurant, with no getters or setters.
 */
package com.bradaro.ougugourmet.entity;

/**
 * A position; the values are kept as the server sends them.
 */
public class HotelsRestaurantsLocation {
	private String longitude;
	private String latitude;

}
