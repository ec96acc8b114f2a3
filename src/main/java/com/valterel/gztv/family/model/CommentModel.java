/*
 * One comment with its id, author, time and text; huifu holds its replies as further CommentModel
 * objects, so a comment with replies forms a tree of the same type.
 */
package com.valterel.gztv.family.model;

import java.util.List;

/**
 * 评论，huifu为其下的回复
 */
public class CommentModel {
	private String id;
	private String adduser;
	private String addtime;
	private String content;
	private List<CommentModel> huifu;

	public String getId() {
		return id;
	}

	public String getAdduser() {
		return adduser;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getContent() {
		return content;
	}

	public List<CommentModel> getHuifu() {
		return huifu;
	}
}
