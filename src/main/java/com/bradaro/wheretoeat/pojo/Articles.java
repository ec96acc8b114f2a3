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
	private List<FavoriteUser> favoriteList;

	public void setKey(String key) {
		this.key = key;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setMessageCount(String messageCount) {
		this.messageCount = messageCount;
	}

	public void setArticleImage(String articleImage) {
		this.articleImage = articleImage;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setIsfavorite(String isfavorite) {
		this.isfavorite = isfavorite;
	}

	public void setFavoriteCount(String favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public void setFavoriteList(List<FavoriteUser> favoriteList) {
		this.favoriteList = favoriteList;
	}

}
