/*
 * Wraps a menu reply. The menus are reached as getResult().getMenus().
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/menus: {"success":"true","result":{"menus":[...]}}; Gson reads the whole body, result into Menuss.
 */
public class Menus {
	private Menuss result;

	public Menuss getResult() {
		return result;
	}

}
