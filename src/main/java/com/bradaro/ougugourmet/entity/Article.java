/*
 * Mys_FoodListAdapter reads getResult().getArticles(), so a reply without a result cannot be
 * shown.
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of article/getArticles and article/myFavorite: {"success":"true","result":{...}}; Gson reads the whole body, result into Articles.
 */
public class Article {
	private Articles result;

	public Articles getResult() {
		return result;
	}

}
