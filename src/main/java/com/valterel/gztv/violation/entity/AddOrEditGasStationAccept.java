/*
 * Server reply to adding or editing a gas station, giving an error message or the station id.
 */
package com.valterel.gztv.violation.entity;

/**
 * 添加或修改加油站的结果: errormsg 不为空时为出错信息, 否则 id 为该加油站的 id
 */
public class AddOrEditGasStationAccept {

	private String errormsg;
	private int id;

	public String getErrormsg() {
		return errormsg;
	}

	public int getId() {
		return id;
	}
}
