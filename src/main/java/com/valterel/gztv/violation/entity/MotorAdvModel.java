/*
 * Adverts for one ad position: the position name and its list of entries.
 */
package com.valterel.gztv.violation.entity;

import java.util.List;

/**
 * 广告平台 (QueryAd) 返回的某位置的广告
 */
public class MotorAdvModel {

	private String Position;
	private List<AdvAllList> list;

	public String getPosition() {
		return Position;
	}

	public List<AdvAllList> getList() {
		return list;
	}
}
