/*
 * Plain data holder for one article: author id, avatar and nickname, creation time, image,
 * address, introduction, like state and count, comment count, and the users who liked it. Every
 * value, counts and the like flag included, is kept as the raw String it was set with, so callers
 * parse numbers themselves. All fields stay null until their setter runs.
 */
package com.bradaro.wheretoeat.pojo;

import java.util.List;

/**
 * An article as ArticlesDaoImpl reads it from article/getArticles.
 */
public class Articles {
	private String key;
	private String userId;
	private String headIcon;
	private String nickName;
	private String createTime;
	private String messageCount;
	private String articleImage;
	private String address;
	private String introduce;
	private String isfavorite;
	private String favoriteCount;
	/**
	 * setFavoriteList keeps the caller's list object and getFavoriteList hands back that same
	 * object, so a change made through either reference shows in this article.
	 */
	private List<FavoriteUser> favoriteList;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getHeadIcon() {
		return headIcon;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getMessageCount() {
		return messageCount;
	}

	public void setMessageCount(String messageCount) {
		this.messageCount = messageCount;
	}

	public String getArticleImage() {
		return articleImage;
	}

	public void setArticleImage(String articleImage) {
		this.articleImage = articleImage;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getIsfavorite() {
		return isfavorite;
	}

	public void setIsfavorite(String isfavorite) {
		this.isfavorite = isfavorite;
	}

	public String getFavoriteCount() {
		return favoriteCount;
	}

	public void setFavoriteCount(String favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public List<FavoriteUser> getFavoriteList() {
		return favoriteList;
	}

	public void setFavoriteList(List<FavoriteUser> favoriteList) {
		this.favoriteList = favoriteList;
	}

}
