/*
 * Only getters exist, so every field is read-only once the object is built; which fields carry
 * values depends on whether the entry is a category or a number.
 */
package com.valterel.gztv.number;

/**
 * 号码通的一条：mnumber/main/list 的分类（id, title, logo），或 mnumber/main/sublist 的号码（title, logo, tell, intro）
 */
public class NumberMainModel {

	private String id;// 分类id，作为 pid 传给下一页
	private String title;// 名称
	private String logo;// 图标地址
	private String tell;// 电话
	private String intro;// 介绍

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}

	public String getTell() {
		return tell;
	}

	public String getIntro() {
		return intro;
	}
}
