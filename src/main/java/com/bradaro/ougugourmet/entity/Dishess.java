/*
 * Holds only the dish list, and each entry names its category by oid.
 */
package com.bradaro.ougugourmet.entity;

import java.util.List;

/**
 * The result of restaurant/dishes: the dishes of a restaurant (of one category).
 */
public class Dishess {

	private List<DishessDishes> dishes;

	public List<DishessDishes> getDishes() {
		return dishes;
	}

}
