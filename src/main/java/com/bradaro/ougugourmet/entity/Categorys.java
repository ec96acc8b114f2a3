/*
 * Wraps a category reply. The category list is reached as getResult().getCategorys().
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/categorys: {"success":"true","result":{"categorys":[...]}}; Gson reads the whole body, result into Categoryss.
 */
public class Categorys {
	private Categoryss result;

	public Categoryss getResult() {
		return result;
	}

}
