/*
 * A saved bus favourite, either a station or a line, with its title, lookup key and category code,
 * all fixed at construction; getCategoty returns the code.
 */
package com.valterel.gztv.bus.model;

import java.io.Serializable;

/**
 * 公交收藏Model (BUS_STORE表的一行)
 */
public class BusStoreModel implements Serializable {

	private static final long serialVersionUID = 1L;
	//站名或线路名
	private String title;
	//站点编号或线路编号
	private String keyword;
	//类别  1:公交站; 2:公交线路
	private int category;

	public BusStoreModel(String title, String keyword, int category) {
		this.title = title;
		this.keyword = keyword;
		this.category = category;
	}

	public String getTitle() {
		return title;
	}

	public String getKeyword() {
		return keyword;
	}

	public int getCategoty() {
		return category;
	}
}
