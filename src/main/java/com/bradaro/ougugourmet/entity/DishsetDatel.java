/*
 * Wraps a single set-meal reply. Its result is one DishsetDatels record and not a list.
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/ticket: {"success":"true","result":{...}}; Gson reads the whole body, result into DishsetDatels.
 */
public class DishsetDatel {
	private DishsetDatels result;

	public DishsetDatels getResult() {
		return result;
	}

}
