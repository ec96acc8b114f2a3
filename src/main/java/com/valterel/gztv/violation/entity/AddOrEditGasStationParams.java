/*
 * Write-only request for adding or editing a gas station. It carries the location as latitude and
 * longitude and prices for 93 and 97 petrol and 0 diesel.
 */
package com.valterel.gztv.violation.entity;

/**
 * 添加或修改加油站: 修改时 id 为该加油站的 id
 */
public class AddOrEditGasStationParams {

	private int id;
	private String name;
	private String address;
	private double lat;
	private double lng;
	/**
	 * Prices are held as strings and kept exactly as given, with no parsing.
	 */
	private String price93;
	private String price97;
	private String price0;

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setPrice93(String price93) {
		this.price93 = price93;
	}

	public void setPrice97(String price97) {
		this.price97 = price97;
	}

	public void setPrice0(String price0) {
		this.price0 = price0;
	}
}
