package com.valterel.gztv.violation.entity;

import java.util.List;

/**
 * Holds a station count and a list of SearchGasStationDetail entries; nothing here keeps num equal
 * to the list size.
 */
public class SearchGasStationAccept {

	private int num;
	private List<SearchGasStationDetail> detail;
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public List<SearchGasStationDetail> getDetail() {
		return detail;
	}
	public void setDetail(List<SearchGasStationDetail> detail) {
		this.detail = detail;
	}
	/**
	 * Prints the list through List.toString, so each entry appears via SearchGasStationDetail's
	 * own toString.
	 */
	@Override
	public String toString() {
		return "SearchGasStationAccept [num=" + num + ", detail=" + detail
				+ "]";
	}
	
	
	
}
