/*
 * Fetches the article feed with a single HTTP GET whose query carries the access token, then maps
 * the JSON into Articles objects. Parsing expects a top-level object whose "result" object holds
 * an "articles" array. Each element's fields are copied as strings, and its "users" array becomes
 * a list of FavoriteUser. Any exception during parsing is caught, and the articles finished before
 * it are returned, so callers get a possibly empty list rather than null or an exception.
 */
package com.bradaro.wheretoeat.dao.impl;

import com.bradaro.wheretoeat.dao.ArticlesDao;
import com.bradaro.wheretoeat.network.NetWorkUtils;
import com.bradaro.wheretoeat.pojo.Articles;
import com.bradaro.wheretoeat.pojo.FavoriteUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticlesDaoImpl implements ArticlesDao{

	@Override
	public List<Articles> getArticlesList(String accessToken) {
	
		String url = "http://apiv2.backend.example/api/article/getArticles/type/josn?accessToken="+accessToken;
		// Whatever httpGet returns, including its fallback text on failure, goes straight to the
		// parser; no HTTP status is checked here.
		String result = NetWorkUtils.httpGet(url);
		
		return getArticlesFromJson(result);
	}

	private List<Articles> getArticlesFromJson(String result) {
		
		//Json解析规则：{}-对象，[]-数组
		List<Articles> articlesList = new ArrayList<Articles>();
		
		try {
			
			JSONObject obj = new JSONObject(result);
			JSONObject resultObj = obj.getJSONObject("result");
			JSONArray articlesArray = resultObj.getJSONArray("articles");
			
			for(int i = 0 ; i < articlesArray.length() ; i ++){
				
				Articles articles = new Articles();
				
				JSONObject articleObj = articlesArray.getJSONObject(i);//"["-->"{"
				
				// getString throws when a key is absent, which ends the whole parse; numeric JSON
				// values are returned as their text, for example 12 becomes "12".
				String key = articleObj.getString("key");
				String userId = articleObj.getString("userid");
				String headIcon = articleObj.getString("icon");//用户头像
				String nickName = articleObj.getString("nickName");
				String createTime = articleObj.getString("createdTime");
				String messageCount = articleObj.getString("commentCount");//评论总数
				String articleImage = articleObj.getString("photo");
				String address = articleObj.getString("restname");//文章图片所在地
				String introduce = articleObj.getString("content");
				String isfavorite = articleObj.getString("isfavorites");
				String favoriteCount = articleObj.getString("favoriteCount");
				
				//users字段为null时不解析点赞用户列表
				if( ! articleObj.getString("users").toString().equals("null") ){
					
					JSONArray favoritesArray = articleObj.getJSONArray("users");
					List<FavoriteUser> favoriteList = new ArrayList<FavoriteUser>();
					
					for(int j = 0 ; j < favoritesArray.length() ; j ++){
						
						FavoriteUser fUser = new FavoriteUser();
						JSONObject favoriteObj = favoritesArray.getJSONObject(j);
						
						String favoriteId = favoriteObj.getString("");
						String favoriteName = favoriteObj.getString("name");
						String favoriteNickName = favoriteObj.getString("nickName");
						String favoriteHeadIcon = favoriteObj.getString("icon");
						
						fUser.setFavoriteId(favoriteId);
						fUser.setFavoriteName(favoriteName);
						fUser.setFavoriteNickName(favoriteNickName);
						fUser.setFavoriteHeadIcon(favoriteHeadIcon);
						
						favoriteList.add(fUser);
					}
					articles.setFavoriteList(favoriteList);
				}
				
				articles.setAddress(address);
				articles.setArticleImage(articleImage);
				articles.setCreateTime(createTime);
				articles.setFavoriteCount(favoriteCount);
				articles.setHeadIcon(headIcon);
				articles.setIntroduce(introduce);
				articles.setIsfavorite(isfavorite);
				articles.setKey(key);
				articles.setMessageCount(messageCount);
				articles.setNickName(nickName);
				articles.setUserId(userId);
				
				// An article is added only after all of its fields parsed, so one bad element
				// drops itself and every element after it.
				articlesList.add(articles);
			}
			
			return articlesList;
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		return articlesList;
	}

}
