/*
 * A read-only tag: oid identifies it, and text and des are display strings. It is Serializable so
 * a tag can be put in an Intent extra.
 */
package com.bradaro.ougugourmet.entity;

import java.io.Serializable;

/**
 * One tag: icon is a path on the image host (see NetWorkUtils.getImageUrl).
 */
public class TagssTags implements Serializable {
	private String oid;
	private String text;
	private String des;
	private String icon;

	public String getOid() {
		return oid;
	}

	public String getText() {
		return text;
	}

	public String getDes() {
		return des;
	}

	public String getIcon() {
		return icon;
	}

}
