/*
 * Read-only banner ad entry holding an id, title, image address, type string and link; only
 * getters are exposed.
 */
package com.valterel.gztv.news.model;

/**
 * 新闻广告（横幅）：type 决定点击后打开的页面
 */
public class NewsAdModel {

	private String id;
	private String title;
	private String img_url;
	private String type;
	private String link;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getType() {
		return type;
	}

	public String getLink() {
		return link;
	}
}
