/*
 * A read-only reservation: restaurant name and address, booked time, party size, and contact name
 * and phone. OrderListAdapter passes id on as "oid" and shows attime through formatTime, which
 * reads it as seconds.
 */
package com.bradaro.ougugourmet.entity;

/**
 * One reservation; status "0" = not used yet.
 */
public class ReservationsDatil {
	private String id;
	private String status;
	private String resName;
	private String resAddress;
	private String attime;
	private String peoplenum;
	private String cname;
	private String cphone;

	public String getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}

	public String getResName() {
		return resName;
	}

	public String getResAddress() {
		return resAddress;
	}

	public String getAttime() {
		return attime;
	}

	public String getPeoplenum() {
		return peoplenum;
	}

	public String getCname() {
		return cname;
	}

	public String getCphone() {
		return cphone;
	}

}
