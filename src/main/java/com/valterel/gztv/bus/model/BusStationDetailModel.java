/*
 * One bus line that passes a station, filled field by field through setters. Only the line id,
 * line name and direction have getters, and BusStationDetailAdapter reads the last two.
 */
package com.valterel.gztv.bus.model;

/**
 * 公交站台内容Model: 经过该站的一条线路
 */
public class BusStationDetailModel {

	//线路编号
	private String Guid;
	/**
	 * Kept apart from LDirect, which is the field the getter and the adapter use.
	 */
	private String LDirection;
	//线路名
	private String LName;
	private String DBusCard;
	private String InTime;
	private String SName;
	//行车方向
	private String LDirect;

	public String getGuid() {
		return Guid;
	}

	public String getLName() {
		return LName;
	}

	public String getLDirect() {
		return LDirect;
	}

	public void setGuid(String guid) {
		Guid = guid;
	}

	public void setLDirection(String lDirection) {
		LDirection = lDirection;
	}

	public void setLName(String lName) {
		LName = lName;
	}

	public void setDBusCard(String dBusCard) {
		DBusCard = dBusCard;
	}

	public void setInTime(String inTime) {
		InTime = inTime;
	}

	public void setSName(String sName) {
		SName = sName;
	}

	public void setLDirect(String lDirect) {
		LDirect = lDirect;
	}
}
