/*
 * Serializable subject entry of a title and a link, passed whole as the SubjectModel intent extra
 * to the subject detail screen, which shows both.
 */
package com.valterel.gztv.news.model;

import java.io.Serializable;

/**
 * 专题：标题与链接
 */
public class SubjectModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String titleString;
	private String link;

	public String getTitleString() {
		return titleString;
	}

	public void setTitleString(String titleString) {
		this.titleString = titleString;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
