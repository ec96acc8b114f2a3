/*
 * Holds one shared set of trip choices, the travel date plus start and end city with their ids, so
 * separate screens can read and write the same selection. getInstance creates the object on first
 * use.
 */
package com.valterel.gztv.plane.model;

import java.util.Calendar;

public class PlaneCalenPh {

	public static PlaneCalenPh getInstance() {
		if (mInstance == null) {
			mInstance = new PlaneCalenPh();
		}
		return mInstance;
	}

	private PlaneCalenPh() {
	}

	private static PlaneCalenPh mInstance;
	private Calendar plCalend;
	private String startcity;
	private String startid;
	private String endcity;
	private String endid;

	public Calendar getPlCalend() {
		return plCalend;
	}

	public void setPlCalend(Calendar plCalend) {
		this.plCalend = plCalend;
	}

	/**
	 * Unlike getInstance, this returns null before the first getInstance call, and
	 * setmInstance(null) makes the next getInstance start a fresh, empty selection.
	 */
	public static PlaneCalenPh getmInstance() {
		return mInstance;
	}

	public static void setmInstance(PlaneCalenPh mInstance) {
		PlaneCalenPh.mInstance = mInstance;
	}

	public String getStartcity() {
		return startcity;
	}

	public void setStartcity(String startcity) {
		this.startcity = startcity;
	}

	public String getStartid() {
		return startid;
	}

	public void setStartid(String startid) {
		this.startid = startid;
	}

	public String getEndcity() {
		return endcity;
	}

	public void setEndcity(String endcity) {
		this.endcity = endcity;
	}

	public String getEndid() {
		return endid;
	}

	public void setEndid(String endid) {
		this.endid = endid;
	}

}
