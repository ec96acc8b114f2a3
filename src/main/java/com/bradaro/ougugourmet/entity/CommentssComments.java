package com.bradaro.ougugourmet.entity;

/**
 * One comment.
 */
public class CommentssComments {
	private String nickName;
	private String icon;
	private String content;
	private String createdTime;

	public String getNickName() {
		return nickName;
	}

	public String getIcon() {
		return icon;
	}

	public String getContent() {
		return content;
	}

	public String getCreatedTime() {
		return createdTime;
	}

}
