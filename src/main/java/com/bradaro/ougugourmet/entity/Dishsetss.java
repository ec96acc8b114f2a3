/*
 * Holds only the set-meal list, where each entry is a DishsetDatels record.
 */
package com.bradaro.ougugourmet.entity;

import java.util.List;

/**
 * The result of restaurant/tickets: the set meals of a restaurant.
 */
public class Dishsetss {

	private List<DishsetDatels> tickets;

	public List<DishsetDatels> getTickets() {
		return tickets;
	}

}
