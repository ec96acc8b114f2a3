/*
 * Holds only the menu list, where each entry is a MenussMenus record.
 */
package com.bradaro.ougugourmet.entity;

import java.util.List;

/**
 * The result of restaurant/menus: the menus of a restaurant.
 */
public class Menuss {

	private List<MenussMenus> menus;

	public List<MenussMenus> getMenus() {
		return menus;
	}

}
