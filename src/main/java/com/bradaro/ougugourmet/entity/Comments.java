/*
 * Shares Commentss with ArticleComment, so restaurant and article comments feed the same rows.
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/comments: {"success":"true","result":{...}}; Gson reads the whole body, result into Commentss.
 */
public class Comments {
	private Commentss result;

	public Commentss getResult() {
		return result;
	}

}
