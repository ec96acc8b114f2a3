/*
 * Wraps the app's JSON web API in one blocking call per endpoint. Each public method turns its
 * arguments into a query string or a multipart/form body, sends a single HTTP request and maps the
 * reply into an entity object. Most calls use the shared RestTemplate. They parse the reply with
 * org.json to check that "success" reads "true", then let Gson deserialize the same text into the
 * result type. A false flag yields null, and any exception yields null after clearing the global
 * OuguApplication.netSataus flag, which many methods check before sending anything. getToken and
 * getRefresh2 chain together to create a session and store the user id, access token and login
 * state in the static TokenInfo fields.
 */
package com.bradaro.ougugourmet.util;

import android.app.Activity;

import com.google.gson.Gson;
import com.bradaro.ougugourmet.entity.AlterPeopleDateResult;
import com.bradaro.ougugourmet.entity.Alterpassword;
import com.bradaro.ougugourmet.entity.Article;
import com.bradaro.ougugourmet.entity.ArticleComment;
import com.bradaro.ougugourmet.entity.ArticleDelicacy;
import com.bradaro.ougugourmet.entity.BindPhoneResult;
import com.bradaro.ougugourmet.entity.Categorys;
import com.bradaro.ougugourmet.entity.Citys;
import com.bradaro.ougugourmet.entity.Comments;
import com.bradaro.ougugourmet.entity.CouponDatel;
import com.bradaro.ougugourmet.entity.Coupons;
import com.bradaro.ougugourmet.entity.DiscountDatel;
import com.bradaro.ougugourmet.entity.Discounts;
import com.bradaro.ougugourmet.entity.DishDatel;
import com.bradaro.ougugourmet.entity.Dishes;
import com.bradaro.ougugourmet.entity.DishsetDatel;
import com.bradaro.ougugourmet.entity.Dishsets;
import com.bradaro.ougugourmet.entity.Events;
import com.bradaro.ougugourmet.entity.Favorites;
import com.bradaro.ougugourmet.entity.Hotel;
import com.bradaro.ougugourmet.entity.HotelDetail;
import com.bradaro.ougugourmet.entity.HotelDetailsLocation;
import com.bradaro.ougugourmet.entity.KeyWords;
import com.bradaro.ougugourmet.entity.Menus;
import com.bradaro.ougugourmet.entity.MyPostResult;
import com.bradaro.ougugourmet.entity.ReservateDatel;
import com.bradaro.ougugourmet.entity.Reservations;
import com.bradaro.ougugourmet.entity.Tags;
import com.bradaro.ougugourmet.entity.Token;
import com.bradaro.ougugourmet.entity.UserInfo;
import com.bradaro.wheretoeat.OuguApplication;
import com.bradaro.wheretoeat.network.NetWorkUtils;
import com.bradaro.wheretoeat.network.TokenInfo;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.Source;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SourceHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Instances carry the shared RestTemplate and Gson used by the request methods. Each method builds
 * its own result object in a local variable and returns it, so a call's outcome is only seen
 * through its return value and the static flags it touches.
 */
public class GetWebServiceData {
	/**
	 * One Gson instance deserializes every successful reply. It maps the whole response text,
	 * including the success field, onto the entity class, and JSON fields absent from that class
	 * are ignored.
	 */
	private Gson gson = new Gson();
	// 获取所有的餐馆
	private static String RESTAURANTLIST = "api/restaurant/restaurants/type/json";
	// 获取餐馆详细页面数据
	private static String RESTAURANT = "api/restaurant/restaurant/type/json";
	// 登陆
	private static String LOGIN = "api/member/login/type/json";
	// 注册
	private static String CREATEUSER = "api/member/createuser/type/json";
	// 获取登陆用户的信息
	private static String GETUSER = "api/member/getuser/type/json";
	// 获取优惠券列表
	private static String COUPONS = "api/restaurant/coupons/type/json";
	// 获取折扣券列表
	private static String DISCOUNTS = "api/restaurant/discounts/type/json";
	// 获取套餐列表
	private static String DISHSETS = "api/restaurant/tickets/type/json";
	// 获取菜名分类
	private static String CATEGORYS = "api/restaurant/categorys/type/json";
	// 获取菜名列表
	private static String DISHES = "api/restaurant/dishes/type/json";
	// 获取评论列表
	private static String COMMENTS = "api/restaurant/comments/type/json";
	// 获取评论类型列表
	private static String TAGS = "api/restaurant/tags/type/json";
	// 获取菜单的一些信息
	private static String MENULIST = "api/restaurant/menus/type/json";
	// 获取菜单
	private static String MENU = "api/restaurant/menu/type/json";
	// 获取菜品详细信息
	private static String DISH = "api/restaurant/dish/type/json";
	// 创建评论
	private static String CREATECOMMENT = "api/activity/createcomment/type/json";
	// 关注餐馆
	private static String CREATEFAVORITE = "api/activity/createfavorite/type/json";
	// 取消关注餐馆
	private static String DELETEFAVORITE = "api/activity/deletefavorite/type/json";
	// 喜欢评论
	private static String CREATELIKE = "api/activity/creatlike/type/json";
	// 签到
	private static String CREATECHECKIN = "api/activity/creatcheckin/type/json";
	// 预约订单
	private static String CREATEORDER = "api/activity/createorder/type/json";
	// 获取活动
	private static String EVENTS = "api/event/events/type/json";
	// 订阅标签
	private static String SUBSCRIBE = "api/event/subscribe/type/json";
	// 取消订阅标签
	private static String UNSUBSCRIBE = "api/event/unsubscribe/type/json";
	// 刷新
	private static String REFRESH = "api/member/refresh/type/json";
	// 获得所有的城市列表
	private static String CITYLIST = "api/restaurant/citys/type/json";
	// 获得附近餐馆
	private static String RESTDETAIL = "api/restaurant/restdetail/type/json";
	// 用户头像的修改
	private static String UPDATEAVATAR = "api/member/updateavatar/type/json";
	// 用户背景的修改
	private static String UPDATEBG = "api/member/updatebg/type/json";
	// 用户密码的修改
	private static String CPASSWORD = "api/member/cpassword/type/json";
	//用户资料的修改
	private static String UPDATEPROFILE = "api/member/updateprofile/type/json";
	//第一次发送的时候获取验证码
	private static String REQUESTMOBILE1 = "api/member/requestmobile/type/json";
	//第二次发送的时候绑定手机号
	private static String REQUESTMOBILE2 = "api/member/bindmobile/type/json";
	// 通过OID 获取单一优惠券
	private static String COUPON = "api/restaurant/coupon/type/json";
	// 通过OID获取单一折扣券
	private static String DISCOUNT = "api/restaurant/discount/type/json";
	// 获取单一套餐
	private static String DISHSET = "api/restaurant/ticket/type/json";
	// 获取用户收藏餐厅
	private static String FAVORITELIST = "api/restaurant/favorites/type/json";
	// 获取用户预约餐厅列表
	private static String RESERVATIONLIST = "api/restaurant/reservations/type/json";
	// 获取单一预约餐厅
	private static String RESERVATION = "api/restaurant/reservation/type/json";
	// 取消预约
	private static String CANCELORDER = "api/activity/cancelorder/type/json";
	// 获取关键字
	private static String KEYWORDS = "api/restaurant/keywords/type/json";
	//分享美食
	private static String SHAREDELICACY = "api/article/createArticle/type/json";
	//获取美食列表
	private static String GETARTICLES = "api/article/getArticles/type/josn";
	//获取美食我喜欢列表
	private static String GETLOVEDARTICLES = "api/article/myFavorite/type/json";
	//获取单一美食
	private static String GETARTICLE = "api/article/getArticle/type/json";
	//创建美食我喜欢
	private static String CREATEARTICLEFAVORITE = "api/article/createfavorite/type/json";
	//删除美食我喜欢
	private static String DELEARTICLEFAVORITE = "api/article/deletefavorite/type/json";
	//创建美食评论
	private static String CREATEARTICLECOMMENTS = "api/article/createArticleComment/type/josn";
	//获取美食评论列表
	private static String GETARTICLECOMMENTS = "api/article/getArticleComments/type/json";
	//申请预约处理json
	private static String CREATEWISH = "api/restaurant/addQueueCounter/type/json";
	//地址位置的转换
	private static String BAIDU = "http://api.map.baidu.com/ag/coord/convert";
	// 获取密码券
	private static String GETWARE = "api/activity/getware/type/json";
	// 使用密码券
	private static String USEWARE = "api/activity/useware/type/json";
	//获取版本信息
	private static String ANDROIDVERSION = "api/Other/androidversion/type/json";
	
	/**
	 * Shared RestTemplate for every plain GET. Its getForObject takes the URL as a String
	 * template, so literal double quotes around tokens are percent-encoded on the way out, and any
	 * { } pair inside an appended value is read as a URI variable placeholder.
	 */
	private RestTemplate template = Tool.geTemplate();
	private Coupons coupons;
	private Discounts discounts;
	private Dishes dishes;
	private Menus menus;
	private Tags tags;
	private Comments comments;
	private Dishsets dishsets;
	private HotelDetail hotelDetail;
	private Hotel hotel;
	private UserInfo userInfo;
	private Token token;
	/**
	 * Multipart form used by updateAvatar and shareDelicacy. It is replaced with a fresh map on
	 * each of those calls, so between calls it still holds the last form that was sent.
	 */
	private MultiValueMap<String,Object> formData;
	public Activity context;
	
	/**
	 * Asks the external conversion service at BAIDU to convert one x/y pair. BAIDU is an absolute
	 * URL, not a path under Constantss.api_url. Returns latitude/longitude strings, or null when
	 * offline, when error is not "0", or on any failure.
	 */
	public HotelDetailsLocation GoogleForBaidu(int from,int to,double x,double y){
		StringBuffer s = new StringBuffer();
		HotelDetailsLocation hotelDetailsLocation = new HotelDetailsLocation();
		// Doubles are appended with Double.toString, so x=116.4 and y=39.9 give "&x=116.4&y=39.9".
		// Very small magnitudes would appear in exponent form such as 1.0E-4. from and to are
		// copied verbatim.
		s.append("?from=").append(from).append("&to=").append(to).append("&x=").append(x).append("&y=").append(y);
		// When netSataus is already false, no request is made and null is returned at once.
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(BAIDU + s.toString(), String.class);
				JSONObject job = new JSONObject(response);
				// The service reports success as error equal to "0". The converted values come
				// back in x and y and are stored as text without parsing: y becomes the latitude
				// and x the longitude.
				if(job.getString("error").equals("0")){
					hotelDetailsLocation.setLatitude(job.getString("y"));
					hotelDetailsLocation.setLongitude(job.getString("x"));
				}else{
					hotelDetailsLocation = null;
				}
				
			} catch (Exception e) {
				// Any failure, including a reply that lacks error, x or y, clears the global flag.
				// Every flag-guarded method after this then returns null without touching the
				// network.
				OuguApplication.netSataus = false;
				e.printStackTrace();
				hotelDetailsLocation = null;
			}		
		} else {
			hotelDetailsLocation = null;
		}
		return hotelDetailsLocation;
		
	}

	// 获取所有的餐馆
	public Hotel getRestaurants(String accessToken, String page,
			String pagesize, String order, String keywords, String tagsid,
			String longitude, String latitude, boolean useCache) {
		// Builds the restaurant-list query from the non-null arguments only, except pagesize,
		// which falls back to 10. For example, token abc, page "2" and everything else null give
		// ?accessToken="abc"&page=2&pagesize=10. There is no netSataus check, so this still tries
		// the network while the flag is false, and a failure clears the flag again.
		StringBuffer s = new StringBuffer();
		Hotel hotel = new Hotel();
		// The token is wrapped in literal double quotes here, while several methods below send it
		// bare. The form each endpoint is called with must be kept when editing a method.
		s.append("?accessToken=").append("\"").append(accessToken).append("\"");
		if (page != null) {
			s.append("&page=").append(page);
		}
		if (pagesize != null) {
			s.append("&pagesize=").append(pagesize);
		}else {
			s.append("&pagesize=").append("10");
		}
		if (order != null) {
			s.append("&order=").append(order);
		}
		// keywords is appended without escaping. A value containing & or = splits into extra
		// parameters, and one containing braces is taken by RestTemplate as a URI variable
		// placeholder.
		if (keywords != null) {
			s.append("&keywords=").append(keywords);
		}
		if (tagsid != null) {
			s.append("&tagsid=").append(tagsid);
		}
		if (longitude != null) {
			s.append("&longitude=").append(longitude);
		}
		if (latitude != null) {
			s.append("&latitude=").append(latitude);
		}
		try {
			System.out.println(Constantss.api_url + RESTAURANTLIST + s.toString());
			String response = template.getForObject(Constantss.api_url + RESTAURANTLIST
					+ s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			// getString on org.json also accepts a JSON boolean and renders it as "true". A reply
			// with no success field throws here, which ends in the catch below with a null result.
			if(job.getString("success").equals("true")){
				// Only after the flag check is the same text parsed a second time, by Gson, into
				// the full Hotel tree.
				hotel = gson.fromJson(response, Hotel.class);
			}else{
				hotel = null;
			}
			
		} catch (Exception e) {
			// Every caught failure clears the global network flag, not only I/O errors. That
			// includes a non-JSON body or a Gson mapping error.
			OuguApplication.netSataus = false;
			e.printStackTrace();
			hotel = null;
		}
		return hotel;
	}

	// 获取餐馆详细界面的接口
	public HotelDetail getRestaurant(String accessToken, String oid) {
		// Fetches one restaurant's detail by oid using the quoted token. Like getRestaurants, it
		// sends regardless of netSataus and returns null on a false flag or any exception,
		// clearing the flag on exceptions.
		StringBuffer s = new StringBuffer();
		HotelDetail hotelDetail = new HotelDetail();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"").append("&oid=").append(oid);
		try {
			String response = template.getForObject(
					Constantss.api_url + RESTAURANT + s.toString(),
					String.class);
			JSONObject job = new JSONObject(response);
			if(job.getString("success").equals("true")){
				hotelDetail = gson.fromJson(response, HotelDetail.class);
			}else{
				hotelDetail = null;
			}
			
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			hotelDetail = null;
		}
		return hotelDetail;
	}

	// 登陆
	public Token login(String verifier,String name, String password) {
		// Logs in with name and password. RestTemplate fills {name} and {password} positionally
		// from the arguments passed to getForObject, so the argument order must match the
		// placeholder order. Returns the parsed Token, or null when success is not "true" or the
		// request fails.
		StringBuffer s = new StringBuffer();
		Token token = new Token();
		s.append("?name={name}&password={password}");// 值由RestTemplate编码

		try {
			String response = template.getForObject(Constantss.api_url + LOGIN + s.toString(), String.class, name, password);

			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				token = gson.fromJson(response, Token.class);
			} else {
				token = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			token = null;
		}
		return token;

	}

	// 注册
	public Token createUser(String verifier,String name, String password) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();// 同getToken，POST表单，密码不进网址
		// Registers an account by posting name and password as a form body to CREATEUSER. getToken
		// posts its own profile fields to the same endpoint. Nothing is sent, and null is
		// returned, while netSataus is false.
		Token token = new Token();
		form.add("name", name);
		form.add("password", password);
		if (OuguApplication.netSataus) {
			try {
				String response = template.postForObject(
						Constantss.api_url + CREATEUSER, form,
						String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					token = gson.fromJson(response, Token.class);
				} else {
					token = null;
				}
			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				token = null;
			}
		} else {
			token = null;
		}
		return token;
	}
	//获取用户信息
	public UserInfo getUserInfo(String accessToken) {
		// Reads the signed-in user's profile for the quoted token. There is no flag guard, so the
		// request is attempted even while netSataus is false.
		UserInfo userInfo = new UserInfo();
		StringBuffer s = new StringBuffer();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"");
		try {
			String response = template.getForObject(
					Constantss.api_url + GETUSER + s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				userInfo = gson.fromJson(response, UserInfo.class);
			} else {
				userInfo = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			userInfo = null;
		}
		return userInfo;
	}

	// 获取优惠券列表
	public Coupons getCouponList(String accessToken, String page,
			String pagesize, String order, String restid) {
		// Every paging argument is appended unconditionally, and StringBuffer writes a null String
		// as the text null. So order=null sends &order=null rather than leaving it out. The
		// discount, dish-set, category, dish and menu list calls follow the same rule.
		StringBuffer s = new StringBuffer();
		Coupons coupons = new Coupons();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&page=").append(page).append("&pagesize=")
				.append(pagesize).append("&order=").append(order)
				.append("&restid=").append(restid);
		// Guarded by netSataus: once any earlier call has cleared the flag, this returns null
		// without a request. No method in this class sets the flag back to true.
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(
						Constantss.api_url + COUPONS + s.toString(),
						String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					coupons = gson.fromJson(response, Coupons.class);
				} else {
					coupons = null;
				}

			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				coupons = null;
			}
		} else {
			coupons = null;
		}
		return coupons;
	}

	// 获取折扣券列表
	public Discounts getDiscountList(String accessToken, String page,
			String pagesize, String order, String restid) {
		// Uses the same query layout and null handling as getCouponList, against DISCOUNTS, and
		// deserializes into Discounts.
		StringBuffer s = new StringBuffer();
		Discounts discounts = new Discounts();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&page=").append(page).append("&pagesize=")
				.append(pagesize).append("&order=").append(order)
				.append("&restid=").append(restid);
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(
						Constantss.api_url + DISCOUNTS + s.toString(),
						String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					discounts = gson.fromJson(response, Discounts.class);
				} else {
					discounts = null;
				}
			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				discounts = null;
			}
		} else {
			discounts = null;
		}
		return discounts;
	}

	// 获取套餐列表
	public Dishsets getDishsetList(String accessToken, String page,
			String pagesize, String order, String ResCode) {
		// Unlike its neighbours, this query carries no accessToken and names the restaurant
		// parameter ResCode. For example, page "1", pagesize "10", order "a" and ResCode "b" give
		// ?page=1&pagesize=10&order=a&ResCode=b.
		StringBuffer s = new StringBuffer();
		Dishsets dishsets = new Dishsets();
		s.append("?page=").append(page).append("&pagesize=").append(pagesize)
				.append("&order=").append(order).append("&ResCode=")
				.append(ResCode);
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(
						Constantss.api_url + DISHSETS + s.toString(),
						String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					dishsets = gson.fromJson(response, Dishsets.class);
				} else {
					dishsets = null;
				}
			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				dishsets = null;
			}
		} else {
			dishsets = null;
		}
		return dishsets;
	}

	// 获取菜单分类
	public Categorys getCategoryList(String accessToken, String page,
			String pagesize, String order, String restid) {
		StringBuffer s = new StringBuffer();
		Categorys categorys = new Categorys();
		// The query holds just the quoted token, order and restid. The full URL is printed before
		// the flag check, so it is logged even when no request follows.
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&order=").append(order).append("&restid=")
				.append(restid);
		System.out.println("Categorys====" + Constantss.api_url + CATEGORYS
				+ s.toString());
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(
						Constantss.api_url + CATEGORYS + s.toString(),
						String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					categorys = gson.fromJson(response, Categorys.class);
				} else {
					categorys = null;
				}
			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				categorys = null;
			}
		} else {
			categorys = null;
		}
		return categorys;
	}

	// 获取菜品
	public Dishes getDishes(String accessToken, String page, String pagesize,
			String order, String restid, String category) {
		StringBuffer s = new StringBuffer();
		Dishes dishes = new Dishes();
		// The query is the quoted token plus order, restid and category, each appended even when
		// null.
		s.append("?accessToken=")
				.append("\"")
				.append(accessToken)
				.append("\"")
				.append("&order=").append(order).append("&restid=")
				.append(restid).append("&category=").append(category);
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(
						Constantss.api_url + DISHES + s.toString(),
						String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					dishes = gson.fromJson(response, Dishes.class);
				} else {
					dishes = null;
				}
			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				dishes = null;
			}
		} else {
			dishes = null;
		}
		return dishes;
	}

	// 获取评论列表
	public Comments getCommentList(String accessToken, String page,
			String pagesize, String order, String restid) {
		StringBuffer s = new StringBuffer();
		Comments comments = new Comments();
		// Sends the token bare and adds page, pagesize and order only when non-null, so a null
		// value is left out of the query entirely. There is no netSataus guard.
		s.append("?accessToken=").append(accessToken).append("&restid=")
				.append(restid);
		if (page != null) {
			s.append("&page=").append(page);
		}
		if (pagesize != null) {
			s.append("&pagesize=").append(pagesize);
		}
		if (order != null) {
			s.append("&order=").append(order);
		}
		try {
			String response = template.getForObject(
					Constantss.api_url + COMMENTS + s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				comments = gson.fromJson(response, Comments.class);
			} else {
				comments = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			comments = null;
		}
		return comments;
	}

	// 获取TAG列表
	public Tags getTags(String accessToken, String page, String pagesize,
			String order, String qid, String ismylabel) {
		// The token is sent bare. The five filters are each optional and are appended in a fixed
		// order: page, pagesize, order, qid, ismylabel. For example, qid "3" alone gives
		// ?accessToken=t&qid=3.
		StringBuffer s = new StringBuffer();
		Tags tags = new Tags();
		s.append("?accessToken=").append(accessToken);
		if (page != null) {
			s.append("&page=").append(page);
		}
		if (pagesize != null) {
			s.append("&pagesize=").append(pagesize);
		}
		if (order != null) {
			s.append("&order=").append(order);
		}
		if (qid != null) {
			s.append("&qid=").append(qid);
		}
		if (ismylabel != null) {
			s.append("&ismylabel=").append(ismylabel);
		}
		try {
			System.out.println(Constantss.api_url + TAGS + s.toString());
			String response = template.getForObject(Constantss.api_url + TAGS
					+ s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				tags = gson.fromJson(response, Tags.class);
			} else {
				tags = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			tags = null;
		}
		return tags;
	}

	// 获取餐馆菜单列表
	public Menus getMenuList(String accessToken, String page, String pagesize,
			String order, String restid) {
		// Menu-list query of the quoted token, order and restid, guarded by netSataus and
		// deserialized into Menus.
		StringBuffer s = new StringBuffer();
		Menus menus = new Menus();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&order=").append(order).append("&restid=")
				.append(restid);
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(
						Constantss.api_url + MENULIST + s.toString(),
						String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					menus = gson.fromJson(response, Menus.class);
				} else {
					menus = null;
				}
			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				menus = null;
			}
		} else {
			menus = null;
		}
		return menus;
	}

	// 获取菜单
	public void getMenu(String accessToken, String oid) {
		// Sends the menu request but does not parse or return the reply. With no try block, a
		// RestClientException or other failure propagates to the caller, and netSataus is left
		// untouched.
		StringBuffer s = new StringBuffer();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&oid=").append(oid);

		String response = template.getForObject(Constantss.api_url + MENU
				+ s.toString(), String.class);
	}

	// 获取菜品详细信息
	public DishDatel getDish(String accessToken, String restid, String oid) {
		StringBuffer s = new StringBuffer();
		// The detail lookup needs both restid and oid. Returns null when offline, on a false flag
		// or on failure.
		DishDatel dishDatels = new DishDatel();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&restid=").append(restid).append("&oid=").append(oid);
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(Constantss.api_url
						+ DISH + s.toString(), String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					dishDatels = gson.fromJson(response, DishDatel.class);
				} else {
					dishDatels = null;
				}
			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				dishDatels = null;
			}
		} else {
			dishDatels = null;
		}
		return dishDatels;
	}

	// 创建评论
	public MyPostResult createComment(String accessToken, String restid,
			String restname, String message) {
		// Creates a restaurant comment through a GET. message is the only value bound as a URI
		// variable, while the token and restid are appended raw and without quotes.
		StringBuffer s = new StringBuffer();
		MyPostResult myPostResult = new MyPostResult();
		s.append("?accessToken=").append(accessToken).append("&restid=")
				.append(restid).append("&message={message}");// 值由RestTemplate编码
		// restname is optional. When present, it is appended raw after the message placeholder.
		if (restname != null) {
			s.append("&restname=").append(restname);
		}
		try {
			String response = template.getForObject(Constantss.api_url
					+ CREATECOMMENT + s.toString(), String.class, message);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				myPostResult = gson.fromJson(response, MyPostResult.class);
			} else {
				myPostResult = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			myPostResult = null;
		}
		return myPostResult;
	}

	// 关注餐馆
	public MyPostResult createFavorite(String accessToken, String restid,
			String restname) {
		// Follows a restaurant. The token is quoted, and restname is appended raw even when null.
		// The URL is printed before sending, and there is no netSataus guard.
		StringBuffer s = new StringBuffer();
		MyPostResult myPostResult = new MyPostResult();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&restid=").append(restid).append("&restname=")
				.append(restname);
		System.out.println("URL=====" + Constantss.api_url + CREATEFAVORITE
				+ s.toString());
		try {
			String response = template.getForObject(Constantss.api_url
					+ CREATEFAVORITE + s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				myPostResult = gson.fromJson(response, MyPostResult.class);
			} else {
				myPostResult = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			myPostResult = null;
		}
		return myPostResult;
	}

	// 取消关注
	public MyPostResult deleteFavorite(String accessToken, String restid) {
		// Unfollows a restaurant by restid. There is no flag guard; a false flag or a failure both
		// return null.
		StringBuffer s = new StringBuffer();
		MyPostResult myPostResult = new MyPostResult();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&restid=").append(restid);
		try {
			String response = template.getForObject(Constantss.api_url
					+ DELETEFAVORITE + s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				myPostResult = gson.fromJson(response, MyPostResult.class);
			} else {
				myPostResult = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			myPostResult = null;
		}
		return myPostResult;
	}

	// 喜欢评论
	public void createLike(String accessToken, String restid) {

		// The reply is not read, and with no try block any failure propagates to the caller
		// without changing netSataus.
		StringBuffer s = new StringBuffer();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&restid=").append(restid);

		String response = template.getForObject(Constantss.api_url
				+ CREATELIKE + s.toString(), String.class);
	}

	// 签到
	public void creatCheckin(String accessToken, String restid,
			String restname, String latitude, String longitude) {

		StringBuffer s = new StringBuffer();
		// Besides the token, restname, latitude and longitude are each wrapped in literal quotes,
		// while restid is not. For example, latitude "39.9" is written as &latitude="39.9" before
		// RestTemplate percent-encodes the quotes.
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&restid=").append(restid).append("&restname=")
				.append("\"").append(restname).append("\"").append("&latitude=")
				.append("\"").append(latitude).append("\"")
				.append("&longitude=").append("\"").append(longitude)
				.append("\"");

		// No try block: failures reach the caller, and the reply is not inspected.
		String response = template.getForObject(Constantss.api_url
				+ CREATECHECKIN + s.toString(), String.class);
	}

	// 预约订单
	public MyPostResult createOrder(String accessToken, String restid,
			String restname, String name, String mobile, String people,
			String atdate, String dinner, String attime, String comment) {
		StringBuffer s = new StringBuffer();
		MyPostResult myPostResult = new MyPostResult();
		// Builds a reservation request with nine fields appended raw in this order. Only the
		// free-text comment is bound through the {comment} placeholder. Any null field is sent as
		// the text null.
		s.append("?accessToken=").append(accessToken).append("&restid=")
				.append(restid).append("&restname=").append(restname)
				.append("&name=").append(name).append("&mobile=")
				.append(mobile).append("&people=").append(people)
				.append("&atdate=").append(atdate).append("&dinner=")
				.append(dinner).append("&attime=").append(attime)
				.append("&comment={comment}");// 值由RestTemplate编码

		// There is no netSataus guard. A failure clears the flag and returns null; a false flag
		// returns null without clearing it.
		try {
			String response = template.getForObject(Constantss.api_url
					+ CREATEORDER + s.toString(), String.class, comment);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				myPostResult = gson.fromJson(response, MyPostResult.class);
			} else {
				myPostResult = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			myPostResult = null;
		}
		return myPostResult;
	}

	// 获取活动
	public Events getEvents(String accessToken, String page, String pagesize,
			String ispublic) {
		StringBuffer s = new StringBuffer();
		Events events = new Events();
		// The query holds the quoted token and ispublic.
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&ispublic=").append(ispublic);

		// Guarded by netSataus, so once the flag is cleared the events list comes back null
		// without a request.
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(Constantss.api_url
						+ EVENTS + s.toString(), String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					events = gson.fromJson(response, Events.class);
				} else {
					events = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				OuguApplication.netSataus = false;
				events = null;
			}
		} else {
			events = null;
		}
		return events;

	}

	// 订阅标签
	public MyPostResult subScribe(String accessToken, int tagsid) {
		StringBuffer s = new StringBuffer();
		MyPostResult myPostResult = new MyPostResult();
		// tagsid is an int appended in decimal, so 12 gives &tagsid=12. The call is guarded by
		// netSataus.
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&tagsid=").append(tagsid);
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(Constantss.api_url
						+ SUBSCRIBE + s.toString(), String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					myPostResult = gson.fromJson(response, MyPostResult.class);
				} else {
					myPostResult = null;
				}
			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				myPostResult = null;
			}
		} else {
			myPostResult = null;
		}
		return myPostResult;
	}

	// 取消订阅标签
	public MyPostResult unsubScribe(String accessToken, int tagsid) {
		StringBuffer s = new StringBuffer();
		MyPostResult myPostResult = new MyPostResult();
		// Mirror of subScribe against UNSUBSCRIBE, with the same query shape and the same null
		// rules.
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&tagsid=").append(tagsid);
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(Constantss.api_url
						+ UNSUBSCRIBE + s.toString(), String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					myPostResult = gson.fromJson(response, MyPostResult.class);
				} else {
					myPostResult = null;
				}
			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				myPostResult = null;
			}
		} else {
			myPostResult = null;
		}
		return myPostResult;
	}

	// 刷新
	public Token getRefresh(String accessToken, String citycode) {
		StringBuffer s = new StringBuffer();
		Token token = new Token();
		// With a token, the query is ?accessToken="t"&citycode=c. With a null token, only
		// ?citycode=c is sent. The returned Token is not stored anywhere; getRefresh2 is the
		// variant that saves the refreshed token.
		if (accessToken != null) {
			s.append("?accessToken=").append("\"").append(accessToken)
					.append("\"").append("&citycode=").append(citycode);
		} else {
			s.append("?citycode=").append(citycode);
		}
		try {
			String response = template.getForObject(Constantss.api_url
					+ REFRESH + s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				token = gson.fromJson(response, Token.class);
			} else {
				token = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			token = null;
		}
		return token;
	}

	// 获得所有的城市列表
	public Citys getcityList() {
		// Requests the fixed CITYLIST path with no query string. Returns null when offline, on a
		// false flag or on failure.
		Citys citys = new Citys();
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(Constantss.api_url
						+ CITYLIST, String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					citys = gson.fromJson(response, Citys.class);
				} else {
					citys = null;
				}
			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				citys = null;
			}
		} else {
			citys = null;
		}
		return citys;
	}

	// 获得附近餐馆
	public void getRestdetail(String accessToken, String oid, String isnearby,
			String page, String pagesize) {
		StringBuffer s = new StringBuffer();
		// isnearby, page and pagesize are all quoted here, unlike the unquoted paging values
		// elsewhere. The reply is not read, and failures propagate to the caller.
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&oid=").append(oid).append("&isnearby=").append("\"")
				.append(isnearby).append("\"").append("&page=").append("\"")
				.append(page).append("\"").append("&pagesize=").append("\"")
				.append(pagesize).append("\"");

		String response = template.getForObject(Constantss.api_url + RESTDETAIL
				+ s.toString(), String.class);
	}

	// 用户头像上传及修改
	public String updateAvatar(String accessToken, byte[] imgBase64) {
		// Uploads avatar bytes as multipart/form-data. It uses a RestTemplate built just for this
		// call, which shadows the shared field, so the converter list set here affects no other
		// request.
		StringBuffer s = new StringBuffer();
		String message = null;
		s.append("?accessToken=").append("\"").append(accessToken).append("\"");
		try {
			// 设置媒体类型
			RestTemplate template = new RestTemplate(true);
			List<HttpMessageConverter<?>> messageConverters = new ArrayList<HttpMessageConverter<?>>();
			// For the request, FormHttpMessageConverter is the first in this list that can write
			// the MultiValueMap. For the reply, StringHttpMessageConverter is the first that can
			// produce a String.
			messageConverters.add(new SourceHttpMessageConverter<Source>());
			messageConverters.add(new FormHttpMessageConverter());
			messageConverters.add(new ByteArrayHttpMessageConverter());
			messageConverters.add(new StringHttpMessageConverter());
			template.setMessageConverters(messageConverters);
			HttpHeaders httpHeaders = new HttpHeaders();
			formData = new LinkedMultiValueMap<String, Object>();
			// The form has a fixed description part and the raw image bytes under the part name
			// file.
			formData.add("description", "Spring logo");
			formData.add("file", imgBase64);
			// Setting multipart explicitly makes the form converter write separate parts instead
			// of URL-encoded pairs.
			httpHeaders.setContentType(MediaType.MULTIPART_FORM_DATA);

			HttpEntity<MultiValueMap<String, Object>> requestEntity = new HttpEntity<MultiValueMap<String, Object>>(
					formData, httpHeaders);
			ResponseEntity<String> response = template.exchange(Constantss.api_url
					+ UPDATEAVATAR + s.toString(), HttpMethod.POST,
					requestEntity, String.class);
			String data = response.getBody();
			System.out.println("ssssssssssssssss====="+response.getBody());
			JSONObject object = new JSONObject(data);
			// Returns the success field as text, for example "true", or null when anything fails.
			// This method neither checks nor clears netSataus.
			message = object.getString("success");
		} catch (Exception e) {// 网络或HTTP错误（RestClientException）也在这里
			e.printStackTrace();
		}
		return message;
	}

	// 用户背景上传及修改
	public void updateBg(String accessToken) {
		// Sends only the quoted token. The reply is not read, and exceptions propagate to the
		// caller.
		StringBuffer s = new StringBuffer();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"");

		String response = template.getForObject(Constantss.api_url + UPDATEBG
				+ s.toString(), String.class);
	}

	// 用户密码的修改
	public Alterpassword cPassword(String accessToken, String oldPassword,
			String newPassword) {
		StringBuffer s = new StringBuffer();
		Alterpassword alterpassword = new Alterpassword();
		// The old and new passwords fill their placeholders positionally, so the getForObject
		// arguments must stay in the order oldPassword, newPassword.
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&oldPassword={oldPassword}&newPassword={newPassword}");// 值由RestTemplate编码
		// Only the base URL is printed here, without the query string.
		System.out.println("URL==========" + Constantss.api_url + CPASSWORD);
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(Constantss.api_url
						+ CPASSWORD + s.toString(), String.class, oldPassword, newPassword);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					alterpassword = gson.fromJson(response, Alterpassword.class);
				} else {
					alterpassword = null;
				}
			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				alterpassword = null;
			}
		} else {
			alterpassword = null;
		}
		return alterpassword;
	}

	// 用户资料的修改
	public AlterPeopleDateResult updateProfile(String accessToken,
			String nickName, String gender, String mobile) {

		StringBuffer s = new StringBuffer();
		AlterPeopleDateResult apdr = new AlterPeopleDateResult();
		// nickName, gender and mobile are appended raw. A nickname containing & would split the
		// query, and one containing braces would be read as a placeholder. The full URL is printed
		// before sending.
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&nickName=").append(nickName).append("&gender=")
				.append(gender).append("&mobile=").append(mobile);
		System.out.println("URL+=====" + Constantss.api_url + UPDATEPROFILE
				+ s.toString());
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(Constantss.api_url
						+ UPDATEPROFILE + s.toString(), String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					apdr = gson.fromJson(response, AlterPeopleDateResult.class);
				} else {
					apdr = null;
				}
			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				apdr = null;
			}
		} else {
			apdr = null;
		}
		return apdr;
	}

	// 第一次发送的时候获取验证码
	public MyPostResult requestMobile(String accessToken, String mobile) {
		StringBuffer s = new StringBuffer();
		MyPostResult myPostResult = new MyPostResult();
		// First step of phone binding: sends the mobile number with the quoted token. bindMobile
		// later sends the same number together with the code. Guarded by netSataus.
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&mobile=").append(mobile);
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(Constantss.api_url
						+ REQUESTMOBILE1 + s.toString(), String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					myPostResult = gson.fromJson(response, MyPostResult.class);
				} else {
					myPostResult = null;
				}
			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				myPostResult = null;
			}
		} else {
			myPostResult = null;
		}
		return myPostResult;
	}

	// 第二次发送的时候绑定手机号
	public BindPhoneResult bindMobile(String accessToken, String mobile,
			String code) {
		StringBuffer s = new StringBuffer();
		BindPhoneResult bindPhoneResult = new BindPhoneResult();
		// Second step of phone binding. The reply is parsed as BindPhoneResult rather than
		// MyPostResult, and null is returned when offline, on a false flag or on failure.
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&mobile=").append(mobile).append("&code=")
				.append(code);

		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(Constantss.api_url
						+ REQUESTMOBILE2 + s.toString(), String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					bindPhoneResult = gson.fromJson(response,
							BindPhoneResult.class);
				} else {
					bindPhoneResult = null;
				}
			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				bindPhoneResult = null;
			}
		} else {
			bindPhoneResult = null;
		}

		return bindPhoneResult;
	}

	// 通过OID 获取单一优惠券
	public CouponDatel getCoupon(String accessToken, String oid) {
		StringBuffer s = new StringBuffer();
		CouponDatel couponDatel = new CouponDatel();
		// Single-coupon lookup by oid with the quoted token, guarded by netSataus and deserialized
		// into CouponDatel.
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&oid=").append(oid);
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(Constantss.api_url
						+ COUPON + s.toString(), String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					couponDatel = gson.fromJson(response, CouponDatel.class);
				} else {
					couponDatel = null;
				}
			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				couponDatel = null;
			}
		} else {
			couponDatel = null;
		}
		return couponDatel;
	}

	// 通过OID获取单一折扣券
	public DiscountDatel getDiscount(String accessToken, String oid) {
		StringBuffer s = new StringBuffer();
		DiscountDatel discountDatel = new DiscountDatel();
		// Single-discount lookup by oid, with the same shape and null rules as getCoupon.
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&oid=").append(oid);
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(Constantss.api_url
						+ DISCOUNT + s.toString(), String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					discountDatel = gson.fromJson(response, DiscountDatel.class);
				} else {
					discountDatel = null;
				}
			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				discountDatel = null;
			}
		} else {
			discountDatel = null;
		}
		return discountDatel;
	}

	// 获取单一套餐
	public DishsetDatel getDishset(String accessToken, String id) {
		StringBuffer s = new StringBuffer();
		DishsetDatel dishsetDatel = new DishsetDatel();
		// Only id goes into this query; the token argument is not included in the URL.
		s.append("?id=").append(id);
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(Constantss.api_url
						+ DISHSET + s.toString(), String.class);
				JSONObject job = new JSONObject(response);
				if (job.getString("success").equals("true")) {
					dishsetDatel = gson.fromJson(response, DishsetDatel.class);
				} else {
					dishsetDatel = null;
				}
			} catch (Exception e) {
				OuguApplication.netSataus = false;
				e.printStackTrace();
				dishsetDatel = null;
			}
		} else {
			dishsetDatel = null;
		}
		return dishsetDatel;

	}

	// 获取用户收藏餐厅
	public Favorites getFavoriteList(String accessToken, String page,
			String pagesize, String order) {
		StringBuffer s = new StringBuffer();
		Favorites favorites = new Favorites();
		// The token is bare and paging is appended only when non-null. Both the URL and the parsed
		// object are printed, and the request is tried even when netSataus is false.
		s.append("?accessToken=").append(accessToken);
		if (page != null) {
			s.append("&page=").append(page);
		}
		if (pagesize != null) {
			s.append("&pagesize=").append(pagesize);
		}
		if (order != null) {
			s.append("&order=").append(order);
		}
		System.out.println(Constantss.api_url + FAVORITELIST + s.toString());
		try {
			String response = template.getForObject(Constantss.api_url
					+ FAVORITELIST + s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				favorites = gson.fromJson(response, Favorites.class);
				System.out.println("favorites--->" + favorites);
			} else {
				favorites = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			favorites = null;
		}
		return favorites;
	}

	// 获取用户预约餐厅列表
	public Reservations getReservationList(String accessToken, String page,
			String pagesize, String order) {
		StringBuffer s = new StringBuffer();
		Reservations reservations = new Reservations();
		// Same query shape and rules as getFavoriteList, against RESERVATIONLIST, parsed into
		// Reservations.
		s.append("?accessToken=").append(accessToken);
		if (page != null) {
			s.append("&page=").append(page);
		}
		if (pagesize != null) {
			s.append("&pagesize=").append(pagesize);
		}
		if (order != null) {
			s.append("&order=").append(order);
		}
		try {
			System.out.println(Constantss.api_url + RESERVATIONLIST
					+ s.toString());
			String response = template.getForObject(Constantss.api_url
					+ RESERVATIONLIST + s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				reservations = gson.fromJson(response, Reservations.class);
				System.out.println("reservations--->" + reservations);
			} else {
				reservations = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			reservations = null;
		}
		return reservations;
	}

	// 获取单一预约餐厅
	public ReservateDatel getReservation(String accessToken, String oid) {

		StringBuffer s = new StringBuffer();
		ReservateDatel reservateDatel = new ReservateDatel();
		// The token is bare and oid is always appended, so a null oid is sent as the text null.
		// There is no flag guard.
		s.append("?accessToken=").append(accessToken).append("&oid=")
				.append(oid);
		try {
			System.out.println(Constantss.api_url + RESERVATION + s.toString());
			String response = template.getForObject(Constantss.api_url
					+ RESERVATION + s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				reservateDatel = gson.fromJson(response, ReservateDatel.class);
			} else {
				reservateDatel = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			reservateDatel = null;
		}
		return reservateDatel;
	}

	// 取消预约
	public MyPostResult cancelOrder(String accessToken, String oid) {
		StringBuffer s = new StringBuffer();
		MyPostResult myPostResult = new MyPostResult();
		// Cancels a reservation by oid with the quoted token. There is no netSataus guard, and
		// failures clear the flag and return null.
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&oid=").append(oid);
		try {
			String response = template.getForObject(Constantss.api_url
					+ CANCELORDER + s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				myPostResult = gson.fromJson(response, MyPostResult.class);
			} else {
				myPostResult = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			myPostResult = null;
		}
		return myPostResult;
	}

	// 获取关键字
	public KeyWords getKeywords(String accessToken, String keywords) {
		StringBuffer s = new StringBuffer();
		KeyWords keyWords = new KeyWords();
		// keywords is appended raw, so search text containing & or braces changes how the URL is
		// split or expanded.
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&keywords=").append(keywords);
		try {
			String response = template.getForObject(Constantss.api_url
					+ KEYWORDS + s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				keyWords = gson.fromJson(response, KeyWords.class);
			} else {
				keyWords = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			keyWords = null;
		}
		return keyWords;
	}

	// 获取密码券
	public void getWare(String accessToken, String id, String code) {
		StringBuffer s = new StringBuffer();
		// id and code are both wrapped in quotes, like the token. The reply is not read, and
		// failures propagate to the caller.
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&id=").append("\"").append(id).append("\"")
				.append("&code=").append("\"").append(code).append("\"");
		String response = template.getForObject(Constantss.api_url + GETWARE
				+ s.toString(), String.class);
	}

	// 使用密码券
	public void useWare(String accessToken, String id, String code) {
		StringBuffer s = new StringBuffer();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"")
				.append("&id=").append("\"").append(id).append("\"")
				.append("&code=").append("\"").append(code).append("\"");
		// Same quoting as getWare, against USEWARE. Exceptions are not caught here.
		String response = template.getForObject(Constantss.api_url + USEWARE
				+ s.toString(), String.class);
	}
	public int getServerVersionCode() {
		// Returns the server's version code, or 0 when offline or on any failure. As a side effect
		// it stores downUrl in OuguApplication.newUrl. Failures here print a stack trace but do
		// not clear netSataus.
		int versionCode = 0;
		if (OuguApplication.netSataus) {
			try {
				String response = template.getForObject(Constantss.api_url
								+ ANDROIDVERSION, String.class);
				JSONObject job = new JSONObject(response);
				// verCode is read as text and parsed, so "12" or 12 both give 12. It is assigned
				// before downUrl is read, so a reply lacking downUrl still returns 12 while newUrl
				// keeps its old value.
				versionCode = Integer.parseInt(job.getString("verCode"));
				OuguApplication.newUrl = job.getString("downUrl");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return versionCode;
	}
	
	
	public String uploadFile(String accessToken, byte[] uploadFile) {
		// Posts image bytes to UPDATEAVATAR as a hand-written multipart body over
		// HttpURLConnection, with one part named file1 and the fixed filename image.jpg. Returns
		// the reply's success field as text. Returns null when the status is not 200 or the body
		// is not JSON, and "false" when any other exception occurs.
		String newName = "image.jpg";
		StringBuffer s = new StringBuffer();
		String success = null;
		s.append("?accessToken=").append("%22").append(accessToken).append("%22");// 引号要编码：HttpURLConnection不像RestTemplate那样代为编码
		try {
			
			// The body is laid out as --***** CRLF, the Content-Disposition line, a blank line,
			// the raw bytes, CRLF, then the closing --*****-- CRLF. The boundary in the
			// Content-Type header must match the one written into the body exactly.
			String end = "\r\n";
			String twoHyphens = "--";
			String boundary = "*****";
			URL url = new URL(Constantss.api_url + UPDATEAVATAR + s.toString());
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			// 允许输入 输出
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			// 使用POST方法
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("Content-Type","multipart/form-data;boundary=" + boundary);
			
			// The part has no Content-Type header of its own. Its bytes follow the blank line
			// unchanged.
			DataOutputStream ds = new DataOutputStream(con.getOutputStream());
			ds.writeBytes(twoHyphens + boundary + end);
			ds.writeBytes("Content-Disposition: form-data; "
							+ "name=\"file1\";filename=\""+ newName + "\"" + end);
			ds.writeBytes(end);
			ds.write(uploadFile);
			ds.writeBytes(end);
			ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
			// Flushing and closing complete the request body before getResponseCode reads the
			// status.
			ds.flush();
			ds.close();
			StringBuffer buffer = new StringBuffer();
			// Only a 200 reply is read. Each byte becomes one char, so the text is taken byte by
			// byte rather than decoded as UTF-8.
			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = con.getInputStream();
				int ch;
				while ((ch = is.read()) != -1) {
					buffer.append((char) ch);
				}
			}
			if (buffer != null) {
				try {
					// For a non-200 status, the buffer is empty, parsing it throws JSONException
					// here, and success stays null.
					JSONObject jo = new JSONObject(buffer.toString());
					success = jo.getString("success");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			// Connection and write failures land here and return the text false. Unlike most
			// methods, this does not clear netSataus.
			success = "false";
		}
		return success;
	}
	//分享美食
	public String shareDelicacy(String accessToken, String addressId,
			String addressName, String intro, byte[] imgBase64) {
		String message = null;
		StringBuffer s = new StringBuffer();
		s.append("?accessToken=").append(accessToken);
		try {
			// 设置媒体类型
			RestTemplate template = new RestTemplate(true);
			HttpHeaders httpHeaders = new HttpHeaders();
			formData = new LinkedMultiValueMap<String, Object>();
			formData.add("restid", addressId);
			formData.add("restname", addressName);
			formData.add("content", intro);
			formData.add("photo", imgBase64);
			httpHeaders.setContentType(MediaType.MULTIPART_FORM_DATA);

			HttpEntity<MultiValueMap<String, Object>> requestEntity = new HttpEntity<MultiValueMap<String, Object>>(
					formData, httpHeaders);
			ResponseEntity<String> response = template.exchange(
					Constantss.api_url + SHAREDELICACY + s.toString(),
					HttpMethod.POST, requestEntity, String.class, imgBase64);
			String data = response.getBody();
			JSONObject object = new JSONObject(data);
			message = object.getString("success");
		} catch (Exception e) {// 网络或HTTP错误（RestClientException）也在这里
			e.printStackTrace();
		}
		return message;
	}
	//获取美食列表
	public Article getArticlesList(String accessToken,String page,
			String pagesize,String order ,String tag,String restid,String userid){
		// The token is bare. Optional filters go in the order page, pagesize, tag, restid, userid,
		// order, so page "1" and userid "7" give ?accessToken=t&page=1&userid=7.
		Article article = new Article();
		StringBuffer s = new StringBuffer();
		s.append("?accessToken=").append(accessToken);
		if (page != null) {
			s.append("&page=").append(page);
		}
		if (pagesize != null) {
			s.append("&pagesize=").append(pagesize);
		}
		if (tag != null) {
			s.append("&tag=").append(tag);
		}
		if (restid != null) {
			s.append("&restid=").append(restid);
		}
		if (userid != null) {
			s.append("&userid=").append(userid);
		}
		if (order != null) {
			s.append("&order=").append(order);
		}
		String url = Constantss.api_url + GETARTICLES + s.toString();
		System.out.println("----+++" + url);
		try {
			String response = template.getForObject(url, String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				article = gson.fromJson(response, Article.class);
			} else {
				article = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			article = null;
		}
		return article;
	}
	//获取美食我喜欢列表
	public Article getLovedArticlesList(String accessToken,String page,
			String pagesize,String order){
		// Same paging rules as getArticlesList, but with the quoted token and no filters. The
		// reply is parsed into the same Article type.
		Article article = new Article();
		StringBuffer s = new StringBuffer();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"");
		if (page != null) {
			s.append("&page=").append(page);
		}
		if (pagesize != null) {
			s.append("&pagesize=").append(pagesize);
		}
		if (order != null) {
			s.append("&order=").append(order);
		}
		String url = Constantss.api_url + GETLOVEDARTICLES +s.toString();
		try {
			String response = template.getForObject(url, String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				article = gson.fromJson(response, Article.class);
			} else {
				article = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			article = null;
		}
		return article;
	}
	//获取单一美食
	public ArticleDelicacy getArticle(String accessToken,String aid){
		// aid is optional; without it, the request carries only the quoted token. No flag guard.
		ArticleDelicacy articleDelicacy = new ArticleDelicacy();
		StringBuffer s = new StringBuffer();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"");
		if (aid != null) {
			s.append("&aid=").append(aid);
		}
		try {
			String response = template.getForObject(Constantss.api_url + GETARTICLE + s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				articleDelicacy = gson.fromJson(response, ArticleDelicacy.class);
			} else {
				articleDelicacy = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			articleDelicacy = null;
		}
		return articleDelicacy;
	}
	//创建美食我喜欢
	public boolean createArticleFavorite(String accessToken,String aid){
		// Returns true only when the reply's success reads "true". A false flag and any failure
		// both return false, and only the failure clears netSataus.
		boolean isSuccess = false;
		StringBuffer s = new StringBuffer();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"");
		if (aid != null) {
			s.append("&aid=").append(aid);
		}
		try {
			String response = template.getForObject(Constantss.api_url + CREATEARTICLEFAVORITE + s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				isSuccess = true;
			} else {
				isSuccess = false;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
		}
		return isSuccess;
	}
	//删除美食我喜欢
	public boolean deleArticleFavorite(String accessToken,String aid){
		// Mirror of createArticleFavorite against DELEARTICLEFAVORITE, with the same return and
		// flag rules.
		boolean isSuccess = false;
		StringBuffer s = new StringBuffer();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"");
		if (aid != null) {
			s.append("&aid=").append(aid);
		}
		try {
			String response = template.getForObject(Constantss.api_url + DELEARTICLEFAVORITE + s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				isSuccess = true;
			} else {
				isSuccess = false;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
		}
		return isSuccess;
	}
	//获取美食评论列表
	public ArticleComment getArticleComment(String accessToken,String aid,String page,
			String pagesize,String order){
		// aid, page, pagesize and order are each optional and appended in that order after the
		// quoted token.
		ArticleComment articleComment = new ArticleComment();
		StringBuffer s = new StringBuffer();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"");
		if (aid != null) {
			s.append("&aid=").append(aid);
		}
		if (page != null) {
			s.append("&page=").append(page);
		}
		if (pagesize != null) {
			s.append("&pagesize=").append(pagesize);
		}
		if (order != null) {
			s.append("&order=").append(order);
		}
		try {
			String response = template.getForObject(Constantss.api_url + GETARTICLECOMMENTS + s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				articleComment = gson.fromJson(response, ArticleComment.class);
			} else {
				articleComment = null;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
			articleComment = null;
		}
		return articleComment;
	}
	//创建美食评论
	public boolean createArticleComment(String accessToken,String aid,String content){
		// content is added as a {content} placeholder only when non-null, and the same value is
		// passed as the sole URI variable. Returns true only for success "true".
		boolean isSuccess = false;
		StringBuffer s = new StringBuffer();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"");
		if (aid != null) {
			s.append("&aid=").append(aid);
		}
		if (content != null) {
			s.append("&content={content}");// 值由RestTemplate编码
		}
		try {
			String response = template.getForObject(Constantss.api_url + CREATEARTICLECOMMENTS + s.toString(), String.class, content);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				isSuccess = true;
			} else {
				isSuccess = false;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	//申请预约处理json
	public boolean createWish(String accessToken,String resCode){
		// Boolean wrapper around CREATEWISH. resCode is optional, the result is true only when
		// success reads "true", and a failure clears netSataus.
		boolean isSuccess = false;
		StringBuffer s = new StringBuffer();
		s.append("?accessToken=").append("\"").append(accessToken).append("\"");
		if (resCode != null) {
			s.append("&resCode=").append(resCode);
		}
		try {
			String response = template.getForObject(Constantss.api_url + CREATEWISH + s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				isSuccess = true;
			} else {
				isSuccess = false;
			}
		} catch (Exception e) {
			OuguApplication.netSataus = false;
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	// 刷新并保存accessToken
	public boolean getRefresh2(String accessToken, String citycode) {
		// Variant of getRefresh that sends the token bare and, on success, stores the refreshed
		// access token in the static TokenInfo.token. It returns false on a false flag or any
		// exception, and never prints or clears netSataus.
		StringBuffer s = new StringBuffer();
		Token token = new Token();
		boolean successful = false;
		if (accessToken != null) {
			s.append("?accessToken=").append(accessToken).append("&citycode=").append(citycode);
		} else {
			s.append("?citycode=").append(citycode);
		}
		try {
			String response = template.getForObject(Constantss.api_url + REFRESH + s.toString(), String.class);
			JSONObject job = new JSONObject(response);
			if (job.getString("success").equals("true")) {
				token = gson.fromJson(response, Token.class);
				// If getResult() yields null, the exception is swallowed, TokenInfo.token keeps
				// its previous value and false is returned.
				TokenInfo.token = token.getResult().getAccessToken();
				successful = true;
			} 
		} catch (Exception e) {
			// 出错时返回当前结果
		}
		return successful;
	}
	
	//获取TOKEN
	public boolean getToken(String uid, String uname, String realname, String gender, String mobile, String avatar, String from){
		Token token = new Token();
		boolean successful = false;
		// Creates a session from profile fields: the seven values are posted as a form to
		// CREATEUSER through NetWorkUtils.httpPost. The returned token is then refreshed at once
		// for TokenInfo.cityCode. Both steps must succeed for a true return.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String url = Constantss.api_url + CREATEUSER;
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("uname", uname));
		params.add(new BasicNameValuePair("realname", realname));
		params.add(new BasicNameValuePair("gender", gender));
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("avatar", avatar));
		params.add(new BasicNameValuePair("from", from));
		String result = NetWorkUtils.httpPost(url, params);
		try {
			JSONObject job = new JSONObject(result);
			if (job.getString("success").equals("true")) {
				token = gson.fromJson(result, Token.class);
				// The user id is stored before the refresh. If the refresh fails, TokenInfo.userID
				// is already updated while hasLogin is left unchanged and false is returned.
				TokenInfo.userID = token.getResult().getOid();
				// getRefresh2 writes the refreshed token into TokenInfo.token. After a true
				// return, the id, the token and hasLogin are therefore all set.
				if (getRefresh2(token.getResult().getAccessToken(),TokenInfo.cityCode)) {
					TokenInfo.hasLogin = true;
					successful = true;
				}
			}
		} catch (Exception e) {
			// 出错时返回当前结果
		}
		return successful;
	}
}
