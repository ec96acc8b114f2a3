/*
 * Holds only the liker's avatar path, which is enough for a row of avatars.
 */
package com.bradaro.ougugourmet.entity;

/**
 * A user who liked an article.
 */
public class FavoriteUser {
	private String icon;

	public String getIcon() {
		return icon;
	}

}
