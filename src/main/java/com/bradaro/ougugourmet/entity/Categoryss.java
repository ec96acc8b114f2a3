/*
 * Holds only the category list, where each entry carries its oid, a restaurant id and a name.
 */
package com.bradaro.ougugourmet.entity;

import java.util.List;

/**
 * The result of restaurant/categorys: the dish categories of a restaurant.
 */
public class Categoryss {

	private List<CategoryssCategorys> categorys;

	public List<CategoryssCategorys> getCategorys() {
		return categorys;
	}

}
