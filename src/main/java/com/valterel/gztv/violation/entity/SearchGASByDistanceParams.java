/*
 * Gas station search around a point: latitude, longitude, a radius in metres, and start and end
 * positions for paging.
 */
package com.valterel.gztv.violation.entity;

/**
 * 按距离查询加油站: 当前位置, 范围 (米), 起始条数和结束条数
 */
public class SearchGASByDistanceParams {

	private double lat;
	private double lng;
	private int distance;
	private int start;
	private int end;

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setEnd(int end) {
		this.end = end;
	}
}
