/*
 * Holds a restaurant's details as strings, plus its picture list and location. It is Serializable
 * so it can be put in an Intent extra, which also needs HotelDetailsLocation to be Serializable.
 * Only favoriteCount and queueCounter have setters, so a screen can update those two counts in
 * place after the user acts.
 */
package com.bradaro.ougugourmet.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A restaurant as restaurant/restaurant returns it; counts are strings.
 */
public class DiningRest implements Serializable {
	private String oid;
	private String name;
	private String phone;
	private String address;
	private String averageComsume;
	private String description;
	private String picture;
	/**
	 * Declared as ArrayList, which is Serializable, so the whole object stays serializable.
	 */
	private ArrayList<String> pictures;
	private String favoriteCount;
	private String queueCounter;
	private HotelDetailsLocation location;

	public String getOid() {
		return oid;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}

	public String getAverageComsume() {
		return averageComsume;
	}

	public String getDescription() {
		return description;
	}

	public String getPicture() {
		return picture;
	}

	public ArrayList<String> getPictures() {
		return pictures;
	}

	public String getFavoriteCount() {
		return favoriteCount;
	}

	public void setFavoriteCount(String favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public String getQueueCounter() {
		return queueCounter;
	}

	public void setQueueCounter(String queueCounter) {
		this.queueCounter = queueCounter;
	}

	public HotelDetailsLocation getLocation() {
		return location;
	}

}
