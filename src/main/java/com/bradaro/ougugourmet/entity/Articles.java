/*
 * Holds one page plus a total that is text, so parse it before comparing it with loaded counts.
 */
package com.bradaro.ougugourmet.entity;

import java.util.List;

/**
 * One page of articles; total is the count of all matching articles, as a string.
 */
public class Articles {
	private String total;
	private List<ArticlesBody> articles;

	public String getTotal() {
		return total;
	}

	public List<ArticlesBody> getArticles() {
		return articles;
	}

}
