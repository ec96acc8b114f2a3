/*
 * A signed-up activity as shown in a list: its title, event time text, image URL and the address
 * of its page.
 */
package com.valterel.gztv.family.model;

/**
 * 我报名的活动
 */
public class HdModel {
	private String title;
	private String event_time;
	private String img;
	/** 活动页面地址 */
	private String link;

	public String getTitle() {
		return title;
	}

	public String getEvent_time() {
		return event_time;
	}

	public String getImg() {
		return img;
	}

	public String getLink() {
		return link;
	}
}
