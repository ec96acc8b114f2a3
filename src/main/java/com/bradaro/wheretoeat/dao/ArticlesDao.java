/*
 * Contract for loading the article list for an access token.
 */
package com.bradaro.wheretoeat.dao;

import com.bradaro.wheretoeat.pojo.Articles;

import java.util.List;

public interface ArticlesDao {

	public List<Articles> getArticlesList(String accessToken);
}
