/*
 * Wraps the home-furnishing backend calls as static methods that block the calling thread until
 * the reply arrives. Each method builds a parameter map and sends it with HttpClientUtil to a path
 * under Constant.IP. It then hands the response text to JSONUtils.fromJson along with a TypeToken
 * that describes the expected wrapper type. Calls share no state beyond Constant.IP and, for the
 * per-user lists, Constant.userId. Every method catches its exceptions, prints them and returns
 * null, so a null result means either the request or the parsing failed.
 */
package com.valterel.gztv.family.http;

import com.google.gson.reflect.TypeToken;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.family.model.CommentModel;
import com.valterel.gztv.family.model.FamilyMaterialDetailModel;
import com.valterel.gztv.family.model.FamilyMaterialModel;
import com.valterel.gztv.family.model.HdModel;
import com.valterel.gztv.news.model.NewsAdModelResult;
import com.valterel.gztv.subway.util.JSONUtils;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.HttpClientUtil;
import com.valterel.gztv.util.MD5HashUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class RestService {
	// 装修工程
	public static BaseDataModel<ArrayList<FamilyMaterialModel>> getDecorationList(
			int pageNum) {
		// Stays null unless both the POST and the parse succeed, and that null is what callers get
		// on any failure.
		BaseDataModel<ArrayList<FamilyMaterialModel>> model = null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		// The page number travels as its decimal text, so a pageNum of 2 is sent as "2".
		PostData.put("page", pageNum + "");
		try {
			String resString = HttpClientUtil.executePost(Constant.IP
					+ "estate/info/jiazhuang", PostData);
			// The anonymous TypeToken subclass keeps the full generic type
			// BaseDataModel<ArrayList<FamilyMaterialModel>> available at runtime, which a plain
			// class literal would lose to erasure; every method below uses the same pattern.
			model = JSONUtils
					.fromJson(
							resString,
							new TypeToken<BaseDataModel<ArrayList<FamilyMaterialModel>>>() {
							});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	// 建材列表
	public static BaseDataModel<ArrayList<FamilyMaterialModel>> getMaterialList(
			int pageNum) {
		BaseDataModel<ArrayList<FamilyMaterialModel>> model = null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		PostData.put("page", pageNum + "");
		try {
			// Same request shape as getDecorationList; only the endpoint path differs.
			String resString = HttpClientUtil.executePost(Constant.IP
					+ "estate/info/jiancai", PostData);
			model = JSONUtils
					.fromJson(
							resString,
							new TypeToken<BaseDataModel<ArrayList<FamilyMaterialModel>>>() {
							});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	// 详情
	public static BaseDataModel<FamilyMaterialDetailModel> getMaterialDetail(
			String id) {
		BaseDataModel<FamilyMaterialDetailModel> model = null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		// The item id is sent as given, and the reply is parsed as a single detail model rather
		// than a list.
		PostData.put("id", id);
		try {
			String resString = HttpClientUtil.executePost(Constant.IP
					+ "estate/info/show", PostData);
			model = JSONUtils
					.fromJson(
							resString,
							new TypeToken<BaseDataModel<FamilyMaterialDetailModel>>() {
							});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	// 建材推荐列表
	public static BaseDataModel<ArrayList<FamilyMaterialModel>> getMainMaterialList() {
		BaseDataModel<ArrayList<FamilyMaterialModel>> model = null;
		// The recommendation lists take no filters, so an empty map is posted.
		HashMap<String, String> PostData = new HashMap<String, String>();
		try {
			String resString = HttpClientUtil.executePost(Constant.IP
					+ "estate/info/tj_jiancai", PostData);
			model = JSONUtils
					.fromJson(
							resString,
							new TypeToken<BaseDataModel<ArrayList<FamilyMaterialModel>>>() {
							});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	// 装修工程推荐列表
	public static BaseDataModel<ArrayList<FamilyMaterialModel>> getMainDecorationList() {
		BaseDataModel<ArrayList<FamilyMaterialModel>> model = null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		try {
			String resString = HttpClientUtil.executePost(Constant.IP
					+ "estate/info/tj_jiazhuang", PostData);
			model = JSONUtils
					.fromJson(
							resString,
							new TypeToken<BaseDataModel<ArrayList<FamilyMaterialModel>>>() {
							});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	// 获取轮播图广告
	public static NewsAdModelResult getMainAd() {
		NewsAdModelResult model = null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		try {
			// The channel selector rides in the query string while the POST body stays empty, and
			// the reply is parsed straight into NewsAdModelResult rather than a BaseDataModel
			// wrapper.
			String resString = HttpClientUtil.executePost(Constant.IP
					+ "estatenews/main/newsBannerList?channelId=1", PostData);
			model = JSONUtils.fromJson(resString,
					new TypeToken<NewsAdModelResult>() {
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	// 获取评论列表
	public static BaseDataModel<ArrayList<CommentModel>> getCommentList(
			String tid, int page) {
		BaseDataModel<ArrayList<CommentModel>> models = null;
		try {
			// Unlike the other calls, this one uses GET, appends tid and page to the URL and
			// passes null for the parameter map. For example, tid "15" and page 2 give
			// ...getcomment?tid=15&page=2.
			String response = HttpClientUtil.executeGet(Constant.IP
					+ "estate/info/getcomment?tid=" + tid + "&page=" + page,
					null);
			models = JSONUtils
					.fromJson(
							response,
							new TypeToken<BaseDataModel<ArrayList<CommentModel>>>() {
							});
		} catch (IOException e) {
			// The IOException branch only prints the error; the outcome is the same as in the
			// generic catch, with models left null.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return models;
	}

	// 我的收藏
	public static BaseDataModel<ArrayList<FamilyMaterialModel>> getFavoriteList(
			int pageNum) {
		BaseDataModel<ArrayList<FamilyMaterialModel>> model = null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		PostData.put("page", pageNum + "");
		// The per-user lists identify the caller by Constant.userId and send it together with a
		// sign value computed by MD5HashUtil.sign over the same id text.
		PostData.put("uid", Constant.userId + "");
		PostData.put("sign", MD5HashUtil.sign(Constant.userId + ""));
		try {
			String resString = HttpClientUtil.executePost(Constant.IP
					+ "estate/info/myfav", PostData);
			model = JSONUtils
					.fromJson(
							resString,
							new TypeToken<BaseDataModel<ArrayList<FamilyMaterialModel>>>() {
							});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	// 报名列表
	public static BaseDataModel<ArrayList<HdModel>> getBmList(int pageNum) {
		BaseDataModel<ArrayList<HdModel>> model = null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		PostData.put("page", pageNum + "");
		// Sends the same uid and sign pair as getFavoriteList.
		PostData.put("uid", Constant.userId + "");
		PostData.put("sign", MD5HashUtil.sign(Constant.userId + ""));
		try {
			String resString = HttpClientUtil.executePost(Constant.IP
					+ "estate/info/myhuodong", PostData);
			model = JSONUtils.fromJson(resString,
					new TypeToken<BaseDataModel<ArrayList<HdModel>>>() {
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	// 搜索
	public static BaseDataModel<ArrayList<FamilyMaterialModel>> SearchList(
			int pageNum, String keyword) {
		BaseDataModel<ArrayList<FamilyMaterialModel>> model = null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		PostData.put("page", pageNum + "");
		// The keyword goes into the POST body unchanged, together with the page.
		PostData.put("keyword", keyword);
		try {
			String resString = HttpClientUtil.executePost(Constant.IP
					+ "estate/info/search", PostData);
			model = JSONUtils
					.fromJson(
							resString,
							new TypeToken<BaseDataModel<ArrayList<FamilyMaterialModel>>>() {
							});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
}
