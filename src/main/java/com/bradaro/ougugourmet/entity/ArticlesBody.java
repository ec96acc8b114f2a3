/*
 * Holds one article record: the author's id and nickname, content, photo and icon, a linked
 * restaurant id and name, favorite and comment counts, a favorite flag, and a list of FavoriteUser
 * entries. Every scalar value, counts included, is kept as a string, so any numeric use needs
 * parsing first.
 */
package com.bradaro.ougugourmet.entity;

import java.util.List;

public class ArticlesBody {

	private String key;
	private String createdTime;
	private String userid;
	private String nickName;
	private String content;
	private String photo;
	private String restid;
	/**
	 * Kept as text, and nothing here parses or range-checks it.
	 */
	private String favoriteCount;
	private String icon;
	private String commentCount;
	private String restname;
	private String isfavorites;
	/**
	 * Null unless set; getUsers returns this stored list itself, so edits made through it show up
	 * in this object.
	 */
	private List<FavoriteUser> users;
	

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getRestid() {
		return restid;
	}

	public void setRestid(String restid) {
		this.restid = restid;
	}

	public String getFavoriteCount() {
		return favoriteCount;
	}

	public void setFavoriteCount(String favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getRestname() {
		return restname;
	}

	public void setRestname(String restname) {
		this.restname = restname;
	}

	public String getIsfavorites() {
		return isfavorites;
	}

	public void setIsfavorites(String isfavorites) {
		this.isfavorites = isfavorites;
	}

	public List<FavoriteUser> getUsers() {
		return users;
	}

	public void setUsers(List<FavoriteUser> users) {
		this.users = users;
	}

	/**
	 * Builds a bracketed dump of every field; unset fields print as "null", and users prints
	 * through List.toString, which calls toString on each FavoriteUser.
	 */
	@Override
	public String toString() {
		return "ArticlesBody [key=" + key + ", createdTime=" + createdTime
				+ ", userid=" + userid + ", nickName=" + nickName + ", content="
				+ content + ", photo=" + photo + ", restid=" + restid
				+ ", favoriteCount=" + favoriteCount + ", icon=" + icon
				+ ", commentCount=" + commentCount + ", restname=" + restname
				+ ", isfavorites=" + isfavorites + ", users=" + users + "]";
	}

}
