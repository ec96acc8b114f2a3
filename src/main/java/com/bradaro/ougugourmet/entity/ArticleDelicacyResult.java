/*
 * Carries one article's author, text, photo, restaurant and like data, all as strings, plus the
 * users who liked it. Every field is read-only through a getter.
 */
package com.bradaro.ougugourmet.entity;

import java.util.List;

/**
 * One article; isfavorites "1" = liked by the caller.
 */
public class ArticleDelicacyResult {
	private String userid;
	private String nickName;
	private String icon;
	private String createdTime;
	private String content;
	private String photo;
	private String restid;
	private String restname;
	/**
	 * The count is text and must be parsed before any arithmetic.
	 */
	private String favoriteCount;
	private String isfavorites;
	/**
	 * Each user carries only an icon, so this list can only drive a row of avatars.
	 */
	private List<FavoriteUser> users;

	public String getUserid() {
		return userid;
	}

	public String getNickName() {
		return nickName;
	}

	public String getIcon() {
		return icon;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public String getContent() {
		return content;
	}

	public String getPhoto() {
		return photo;
	}

	public String getRestid() {
		return restid;
	}

	public String getRestname() {
		return restname;
	}

	public String getFavoriteCount() {
		return favoriteCount;
	}

	public String getIsfavorites() {
		return isfavorites;
	}

	public List<FavoriteUser> getUsers() {
		return users;
	}

}
