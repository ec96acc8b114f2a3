/*
 * Bus line record holding line name, direction and line id, fixed by the constructor. It is
 * Serializable, so it can travel inside an Intent or a Bundle.
 */
package com.valterel.gztv.bus.model;

import java.io.Serializable;

/**
 * 公交线路路线Model
 */
public class BusLineModel implements Serializable {

	private static final long serialVersionUID = 1L;
	//线路名
	private String LName;
	//行车方向
	private String LDirect;
	//线路编号
	private String Guid;

	public BusLineModel(String lName, String lDirect, String guid) {
		LName = lName;
		LDirect = lDirect;
		Guid = guid;
	}

	public String getLName() {
		return LName;
	}

	public String getLDirect() {
		return LDirect;
	}

	public String getGuid() {
		return Guid;
	}
}
