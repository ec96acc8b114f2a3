/*
 * Holds one stop of a bus line as Strings set field by field. Only the stop name and the stop code
 * can be read back, and BusLineDetailAdapter shows the name.
 */
package com.valterel.gztv.bus.model;

/**
 * 公交线路内容Model: 线路上的一个站点 (StandInfo的一项)
 */
public class BusLineDetailModel {

	private String SGuid;
	//站名
	private String SName;
	//站点编号
	private String SCode;
	private String BusInfo;
	private String InTime;
	private String OutTime;

	public String getSName() {
		return SName;
	}

	public String getSCode() {
		return SCode;
	}

	public void setSGuid(String sGuid) {
		SGuid = sGuid;
	}

	public void setSName(String sName) {
		SName = sName;
	}

	public void setSCode(String sCode) {
		SCode = sCode;
	}

	public void setBusInfo(String busInfo) {
		BusInfo = busInfo;
	}

	public void setInTime(String inTime) {
		InTime = inTime;
	}

	public void setOutTime(String outTime) {
		OutTime = outTime;
	}
}
