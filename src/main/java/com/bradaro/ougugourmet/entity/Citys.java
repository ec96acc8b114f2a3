/*
 * Wraps a city reply. The list is reached as getResult().getCitys().
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/citys: {"success":"true","result":{"citys":[...]}}; Gson reads the whole body, result into Cityss.
 */
public class Citys {
	private Cityss result;

	public Cityss getResult() {
		return result;
	}

}
