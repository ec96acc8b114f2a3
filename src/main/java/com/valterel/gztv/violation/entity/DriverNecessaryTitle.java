/*
 * Module heading whose type is passed back in DriverNecessaryParams to fetch that module's
 * entries.
 */
package com.valterel.gztv.violation.entity;

/**
 * 司机必备的一个模块标题, type 为查询该模块信息 (DriverNecessaryParams) 时用的类型
 */
public class DriverNecessaryTitle {

	private int type;
	private String title;

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}
}
