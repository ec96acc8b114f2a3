/*
 * Serializable value object for an image news list item, so that a whole item can travel as an
 * intent extra to the detail screen, which reads its id, title, image address and link.
 */
package com.valterel.gztv.news.model;

import java.io.Serializable;

/**
 * 图片新闻列表项：新闻编号、标题、图片地址、链接、类型
 */
public class ImageNewsListItemModel implements Serializable {

	/**
	 * An explicit version id means serialized copies stay readable only while the field layout
	 * stays compatible with this value.
	 */
	private static final long serialVersionUID = 1L;

	private String newsIdString;
	private String newsTitleString;
	private String imageSrcString;
	private String link;
	private int type;

	public String getNewsIdString() {
		return newsIdString;
	}

	public void setNewsIdString(String newsIdString) {
		this.newsIdString = newsIdString;
	}

	public String getNewsTitleString() {
		return newsTitleString;
	}

	public void setNewsTitleString(String newsTitleString) {
		this.newsTitleString = newsTitleString;
	}

	public String getImageSrcString() {
		return imageSrcString;
	}

	public void setImageSrcString(String imageSrcString) {
		this.imageSrcString = imageSrcString;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setType(int type) {
		this.type = type;
	}
}
