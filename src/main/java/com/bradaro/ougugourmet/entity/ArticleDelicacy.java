/*
 * All of the article's data sits under result and can only be reached through getResult().
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of article/getArticle: {"success":"true","result":{...}}; Gson reads the whole body, result into ArticleDelicacyResult.
 */
public class ArticleDelicacy {
	private ArticleDelicacyResult result;

	public ArticleDelicacyResult getResult() {
		return result;
	}

}
