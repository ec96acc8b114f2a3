/*
 * Serializable nearby-station record holding station name, road, direction and station id. The
 * values are set once by the constructor, in that order, and read back through getters.
 */
package com.valterel.gztv.bus.model;

import java.io.Serializable;

/**
 * 公交附近站Model
 */
public class BusStationModel implements Serializable {

	private static final long serialVersionUID = 1L;
	//站名
	private String Name;
	//所在道路
	private String Road;
	//方位
	private String Direct;
	//站点编号
	private String NoteGuid;

	public BusStationModel(String name, String road, String direct, String noteGuid) {
		Name = name;
		Road = road;
		Direct = direct;
		NoteGuid = noteGuid;
	}

	public String getName() {
		return Name;
	}

	public String getRoad() {
		return Road;
	}

	public String getDirect() {
		return Direct;
	}

	public String getNoteGuid() {
		return NoteGuid;
	}
}
