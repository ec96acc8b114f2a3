/*
 * Holds four String values for one user who liked an article: id, name, nickname and avatar. Each
 * is written through its own setter and stays null until then.
 */
package com.bradaro.wheretoeat.pojo;

/**
 * A user who liked an article, as ArticlesDaoImpl reads it.
 */
public class FavoriteUser {
	private String favoriteId;
	private String favoriteName;
	private String favoriteNickName;
	private String favoriteHeadIcon;

	public void setFavoriteId(String favoriteId) {
		this.favoriteId = favoriteId;
	}

	public void setFavoriteName(String favoriteName) {
		this.favoriteName = favoriteName;
	}

	public void setFavoriteNickName(String favoriteNickName) {
		this.favoriteNickName = favoriteNickName;
	}

	public void setFavoriteHeadIcon(String favoriteHeadIcon) {
		this.favoriteHeadIcon = favoriteHeadIcon;
	}

}
