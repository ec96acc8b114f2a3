/*
 * Wraps a restaurant's detail data: an oid, a DiningRest, a reservation status string, a Tagss
 * block and a favorite flag. Because the class is Serializable, writing it also requires
 * DiningRest and Tagss to be serializable, otherwise a NotSerializableException is thrown.
 */
package com.bradaro.ougugourmet.entity;

import java.io.Serializable;

public class HotelDetails implements Serializable{
	private String oid;
	private DiningRest rest;
	private String reservationStatus;
	private Tagss tagsdata;
	private String isfavorites;

	public String getReservationStatus() {
		return reservationStatus;
	}

	public void setReservationStatus(String reservationStatus) {
		this.reservationStatus = reservationStatus;
	}

	public Tagss getTagsdata() {
		return tagsdata;
	}

	public void setTagsdata(Tagss tagsdata) {
		this.tagsdata = tagsdata;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public DiningRest getRest() {
		return rest;
	}

	public void setRest(DiningRest rest) {
		this.rest = rest;
	}

	public String getIsfavorites() {
		return isfavorites;
	}

	public void setIsfavorites(String isfavorites) {
		this.isfavorites = isfavorites;
	}

}
