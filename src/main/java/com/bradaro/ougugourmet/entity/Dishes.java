/*
 * Wraps a dish-list reply. The dishes are reached as getResult().getDishes().
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/dishes: {"success":"true","result":{"dishes":[...]}}; Gson reads the whole body, result into Dishess.
 */
public class Dishes {
	private Dishess result;

	public Dishess getResult() {
		return result;
	}

}
