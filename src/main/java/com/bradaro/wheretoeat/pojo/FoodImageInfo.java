/*
 * Mutable pair of Strings, a restaurant address and a dish name, both null until set.
 */
package com.bradaro.wheretoeat.pojo;

/**
 * The restaurant and dish written on a photo.
 */
public class FoodImageInfo {
	private String address;
	private String foodName;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getFoodName() {
		return foodName;
	}

	public void setFoodName(String foodName) {
		this.foodName = foodName;
	}

}
