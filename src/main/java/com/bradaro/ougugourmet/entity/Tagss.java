/*
 * Serializable holder for one list of TagssTags, stored and returned by reference without copying.
 */
package com.bradaro.ougugourmet.entity;

import java.io.Serializable;
import java.util.List;

public class Tagss implements Serializable{

	private List<TagssTags> tags;

	public List<TagssTags> getTags() {
		return tags;
	}

	public void setTags(List<TagssTags> tags) {
		this.tags = tags;
	}

}
