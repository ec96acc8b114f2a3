/*
 * Carries only the restaurant's oid and keeps no other restaurant field.
 */
package com.bradaro.ougugourmet.entity;

/**
 * The restaurant of a favourite.
 */
public class FavoritesRest {
	private String oid;

	public String getOid() {
		return oid;
	}

}
