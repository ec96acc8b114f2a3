/*
 * Holds one comment's nickname, avatar path, text and creation time, all as strings.
 * DissListAdapter.bindComment shows each of them and uses a default avatar when icon is empty.
 */
package com.bradaro.ougugourmet.entity;

import java.io.Serializable;

/**
 * One comment (serializable: DiningDetailActivity hands the list to DissMoreActivity).
 */
public class CommentssComments implements Serializable {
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
