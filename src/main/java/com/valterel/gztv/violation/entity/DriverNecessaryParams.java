/*
 * Paging query for one module's entries, giving the module type and the start and end positions of
 * the wanted range.
 */
package com.valterel.gztv.violation.entity;

/**
 * 司机必备某模块信息的查询参数: 模块类型 (DriverNecessaryTitle.getType), 起始条数和结束条数
 */
public class DriverNecessaryParams {

	private int type;
	private int start;
	private int end;

	public void setType(int type) {
		this.type = type;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setEnd(int end) {
		this.end = end;
	}
}
