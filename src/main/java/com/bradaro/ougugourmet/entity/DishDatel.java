/*
 * Wraps a single-dish reply. Its result is one DishessDishes record and not a list.
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/dish: {"success":"true","result":{...}}; Gson reads the whole body, result into DishessDishes.
 */
public class DishDatel {
	private DishessDishes result;

	public DishessDishes getResult() {
		return result;
	}

}
