/*
 * Holds only the list, and CollectListAdapter shows each entry's picture, name and address.
 */
package com.bradaro.ougugourmet.entity;

import java.util.List;

/**
 * The user's liked restaurants.
 */
public class Favoritess {
	private List<FavoritesDatil> favorites;

	public List<FavoritesDatil> getFavorites() {
		return favorites;
	}

}
