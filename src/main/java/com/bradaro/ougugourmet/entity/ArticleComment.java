/*
 * ArticleDelicacyAdapter.addMore appends getResult().getComments() when the reply and its list are
 * non-null.
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of article/getArticleComments: {"success":"true","result":{...}}; Gson reads the whole body, result into Commentss.
 */
public class ArticleComment {
	private Commentss result;

	public Commentss getResult() {
		return result;
	}

}
