/*
 * Wraps a liked-restaurant reply. The entries are reached as getResult().getFavorites().
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/favorites: {"success":"true","result":{...}}; Gson reads the whole body, result into Favoritess.
 */
public class Favorites {
	private Favoritess result;

	public Favoritess getResult() {
		return result;
	}

}
