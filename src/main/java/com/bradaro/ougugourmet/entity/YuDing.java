/*
 * A mutable holder for a booking. Each value is set through its own setter and read back through
 * its getter with no checks, so any string or null is kept as given. Every field is a string,
 * including the party size and the date and time.
 */
package com.bradaro.ougugourmet.entity;

/**
 * The reservation being filled in (the parameters of createOrder).
 */
public class YuDing {
	private String name;
	private String mobile;
	private String people;
	private String atdate;
	private String attime;
	private String dinner;
	private String comment;
	/**
	 * tempDate and tempTime are separate fields beside atdate and attime, and nothing here copies
	 * one pair into the other.
	 */
	private String tempDate;
	private String tempTime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPeople() {
		return people;
	}

	public void setPeople(String people) {
		this.people = people;
	}

	public String getAtdate() {
		return atdate;
	}

	public void setAtdate(String atdate) {
		this.atdate = atdate;
	}

	public String getAttime() {
		return attime;
	}

	public void setAttime(String attime) {
		this.attime = attime;
	}

	public String getDinner() {
		return dinner;
	}

	public void setDinner(String dinner) {
		this.dinner = dinner;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getTempDate() {
		return tempDate;
	}

	public void setTempDate(String tempDate) {
		this.tempDate = tempDate;
	}

	public String getTempTime() {
		return tempTime;
	}

	public void setTempTime(String tempTime) {
		this.tempTime = tempTime;
	}

}
