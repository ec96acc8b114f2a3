/*
 * Outer reply of a search by distance: an error message string plus a nested
 * SearchGasStationAccept holding the count and station list. toString includes the nested object's
 * own toString output.
 */
package com.valterel.gztv.violation.entity;

public class SearchGASByDistanceAccept {

	/**
	 * {#"errormsg": "", "gasstation": {}}
	 */
	private String errormsg;
	private SearchGasStationAccept gasstation;
	public String getErrormsg() {
		return errormsg;
	}
	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}
	public SearchGasStationAccept getGasstation() {
		return gasstation;
	}
	public void setGasstation(SearchGasStationAccept gasstation) {
		this.gasstation = gasstation;
	}
	@Override
	public String toString() {
		return "SearchGASByDistanceAccept [errormsg=" + errormsg
				+ ", gasstation=" + gasstation + "]";
	}
	
	
	
}
