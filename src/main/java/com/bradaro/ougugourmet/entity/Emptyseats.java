/*
 * Holds table availability for a date as five strings: a creation time, lunch, dinner and total
 * table values, and the date itself. Implementing Serializable lets it be serialized as an element
 * of the emptyseats list in the Serializable HotelsRestaurants.
 */
package com.bradaro.ougugourmet.entity;

import java.io.Serializable;

public class Emptyseats implements Serializable {
	private String create_time;
	private String lunch_table;
	private String dinner_table;
	private String total_table;
	private String date;

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getLunch_table() {
		return lunch_table;
	}

	public void setLunch_table(String lunch_table) {
		this.lunch_table = lunch_table;
	}

	public String getDinner_table() {
		return dinner_table;
	}

	public void setDinner_table(String dinner_table) {
		this.dinner_table = dinner_table;
	}

	public String getTotal_table() {
		return total_table;
	}

	public void setTotal_table(String total_table) {
		this.total_table = total_table;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
