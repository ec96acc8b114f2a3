/*
 * Read-only advert entry with an id, a title, an image address and a link target.
 */
package com.valterel.gztv.violation.entity;

/**
 * 广告: 标题、图片地址、链接
 */
public class AdvAllList {

	private int id;
	private String title;
	private String img;
	private String url;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}

	public String getUrl() {
		return url;
	}
}
