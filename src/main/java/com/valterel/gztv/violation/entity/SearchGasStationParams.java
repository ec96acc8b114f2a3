/*
 * Gas station search for one fuel grade given as a string such as "93", from a position, with
 * start and end positions for paging.
 */
package com.valterel.gztv.violation.entity;

/**
 * 按油价查询加油站: 当前位置, 油品 (93 / 97 / 0), 起始条数和结束条数
 */
public class SearchGasStationParams {

	private double lat;
	private double lng;
	private String oiltype;
	private int start;
	private int end;

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setOiltype(String oiltype) {
		this.oiltype = oiltype;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setEnd(int end) {
		this.end = end;
	}
}
