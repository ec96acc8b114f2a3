/*
 * Serializable video news record carrying an id, title, content, image address, duration, date, a
 * second image address and a link; it travels whole as an intent extra to the video detail screen.
 */
package com.valterel.gztv.news.video;

import java.io.Serializable;

/**
 * 视频新闻
 */
public class VideoNewsModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Also used as the news id when the detail screen has no link to load, so it decides which
	 * fallback page is built.
	 */
	private String id;
	private String title;
	private String content;
	private String imgSrc;
	private String duration;
	private String date;
	private String recImgSrc;
	private String link;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgSrc() {
		return imgSrc;
	}

	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setRecImgSrc(String recImgSrc) {
		this.recImgSrc = recImgSrc;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
