/*
 * Holds one process-wide set of flight search choices: departure and arrival city names, their
 * ids, and a chosen date as a Calendar. getInstance creates the instance lazily on its first call.
 * setmInstance can replace it; passing null makes the next getInstance build a fresh one with
 * every field null.
 */
package com.valterel.gztv.number;

import java.util.Calendar;

public class PlaneCalenPh{
	

	private static PlaneCalenPh mInstance;
	private String startcity;
	private String startid;
	private String endcity;
	private String endid;
	private Calendar plCalend;
	
	public static PlaneCalenPh getInstance(){
		if(mInstance==null){
			mInstance=new PlaneCalenPh();
		}
		return mInstance;
	}
	private PlaneCalenPh(){}
	
	
	public Calendar getPlCalend() {
		return plCalend;
	}


	public void setPlCalend(Calendar plCalend) {
		
		// Stores the caller's Calendar reference itself, so later changes the caller makes to that
		// object show through here.
		this.plCalend = plCalend;
	}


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
