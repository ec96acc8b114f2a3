/*
 * One gas station in a search result, with prices as text and its distance from the searched
 * position in whole metres. lat and lng are stored but have no getters in this class.
 */
package com.valterel.gztv.violation.entity;

/**
 * 加油站: 名称、地址、坐标、各油品价格, distance 为到查询位置的距离 (米)
 */
public class SearchGasStationDetail {

	private int id;
	private String name;
	private String address;
	private double lat;
	private double lng;
	//93号汽油价格
	private String price93;
	//97号汽油价格
	private String price97;
	//0号柴油价格
	private String price0;
	private int distance;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPrice93() {
		return price93;
	}

	public String getPrice97() {
		return price97;
	}

	public String getPrice0() {
		return price0;
	}

	public int getDistance() {
		return distance;
	}
}
