/*
 * Calls GetWebServiceData the way a screen would and checks both the objects returned and the
 * records that FoodApi.state exposes. It runs under Robolectric and signs in one fixed member
 * before every test. A refused call returns null, and many asserts depend on that. Tests that
 * change account data create their own member so the shared one stays unchanged across tests.
 */
package com.bradaro.ougugourmet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bradaro.ougugourmet.entity.CommentssComments;
import com.bradaro.ougugourmet.entity.DishsetDatels;
import com.bradaro.ougugourmet.entity.HotelDetailsLocation;
import com.bradaro.ougugourmet.entity.MenussMenus;
import com.bradaro.ougugourmet.entity.Tokens;
import com.bradaro.wheretoeat.OuguApplication;
import com.bradaro.wheretoeat.network.NetUtil;
import com.valterel.gztv.AppTestRunner;

import standin.FoodApi;

/** GetWebServiceData's calls that no screen makes, called as a caller would: after NetUtil.checkNet, with a token. */
@RunWith(AppTestRunner.class)
public class GetWebServiceDataCallsTest {

	private final GetWebServiceData data = new GetWebServiceData();
	/** 张三 (m1) */
	private String t;

	@Before
	public void signIn() {
		// The network check comes first because the calls are meant to follow NetUtil.checkNet.
		// The token of member m1 then serves every test.
		assertTrue(NetUtil.checkNet(RuntimeEnvironment.getApplication()));
		t = data.login(null, "zhangsan", "zs123456").getResult().getAccessToken();
	}

	/** a new member with the password "pw1" */
	private Tokens newMember() {
		// System.nanoTime keeps user names unique across tests, since a taken name makes
		// createUser return null.
		return data.createUser(null, "cook" + System.nanoTime(), "pw1").getResult();
	}

	private String guest() {
		// Refreshes with no token and an empty city code; the resulting token serves as the guest
		// in the refusal checks.
		return data.getRefresh(null, "").getResult().getAccessToken();
	}

	/** what the stand-in holds: the entry of the list whose key has the value */
	private JSONObject stored(String list, String key, String value) throws Exception {
		// FoodApi.state gives the named collection as JSON text. A linear scan returns the first
		// entry whose key matches, or null.
		JSONArray items = new JSONArray(FoodApi.state(list));
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getString(key).equals(value)) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	private JSONObject member(String oid) throws Exception {
		return stored("members", "oid", oid);
	}

	@Test
	public void registersSignsInAndRefreshes() {
		String name = "cook" + System.nanoTime();
		Tokens created = data.createUser(null, name, "pw1").getResult();
		// A second registration under the same name is refused, whatever the password.
		assertNull(data.createUser(null, name, "pw2"));// 用户名已被占用
		assertEquals(created.getOid(), data.login(null, name, "pw1").getResult().getOid());
		assertNull(data.login(null, name, "pw2"));
		// A password containing '&' and '#' must both register and later sign in, so those
		// characters survive the request unchanged.
		assertNotNull(data.createUser(null, name + "b", "p&w#1"));// 密码里的&和#
		assertNotNull(data.login(null, name + "b", "p&w#1"));
		assertNull(data.login(null, name + "b", "p"));
		// With a member's token, getRefresh returns the city code passed in.
		assertEquals("HD0001", data.getRefresh(created.getAccessToken(), "HD0001").getResult().getCitycode());
	}

	@Test
	public void couponsDiscountsAndSetMeals() {
		assertNotNull(data.getCouponList(t, null, null, null, "r1"));
		assertNull(data.getCouponList(t, null, null, null, "r9"));// 没有这家餐馆
		assertNotNull(data.getCoupon(t, "cp3"));
		assertNull(data.getCoupon(t, "cp9"));
		// Restaurant r2 must have exactly two discounts.
		assertEquals(2, data.getDiscountList(t, null, null, null, "r2").getResult().getDiscounts().size());
		assertNotNull(data.getDiscount(t, "d1"));
		assertNotNull(data.getDishsetList(t, null, null, null, "r1"));
		// Set meal k3 carries both its own name and its restaurant's display name.
		DishsetDatels meal = data.getDishset(t, "k3").getResult();
		assertEquals("牛骨锅双人餐", meal.getNames());
		assertEquals("西关老火锅", meal.getResDisplayName());
	}

	@Test
	public void readsTheCouponsAndDishesOfTheRestaurantSent() {
		// The restaurant id sent must select the data: r3's first coupon and the first dish in
		// r1's category g2.
		assertEquals("夜宵送凉茶一壶", data.getCouponList(t, null, null, null, "r3").getResult().getCoupons().get(0).getTitle());
		assertEquals("艇仔粥", data.getDishes(t, null, null, null, "r1", "g2").getResult().getDishes().get(0).getName());
	}

	@Test
	public void dishCategoriesDishesAndOneDish() {
		assertNotNull(data.getCategoryList(t, null, null, null, "r1"));
		assertNotNull(data.getDishes(t, null, null, null, "r1", "g1"));
		assertNotNull(data.getDish(t, "r1", "h1"));
		assertNull(data.getDish(t, "r2", "h1"));// 不是这家餐馆的菜
	}

	@Test
	public void menusAndOneMenu() {
		List<String> names = new ArrayList<String>();
		for (MenussMenus m : data.getMenuList(t, null, null, null, "r1").getResult().getMenus()) {
			names.add(m.getName());
		}
		// Order matters, so the menus must come back in the service's own order.
		assertEquals("[早茶推荐, 一人食]", names.toString());
		// Only checks that fetching one menu completes without throwing.
		data.getMenu(t, "n1");
	}

	@Test
	public void eventsAndTagSubscriptions() {
		assertNotNull(data.getEvents(t, null, null, "1"));
		assertNotNull(data.subScribe(t, 6));
		assertNull(data.subScribe(t, 6));// 已订阅
		// Unsubscribing mirrors subscribing, so the second unsubscribe is refused.
		assertNotNull(data.unsubScribe(t, 6));
		assertNull(data.unsubScribe(t, 6));
		assertNull(data.subScribe(t, 99));// 没有这个标签
		// A guest token cannot subscribe.
		assertNull(data.subScribe(guest(), 6));
	}

	@Test
	public void citiesAndTheAppsVersion() {
		assertNotNull(data.getcityList());
		// The version number is checked first, then the download link held in
		// OuguApplication.newUrl.
		assertEquals(3, data.getServerVersionCode());
		assertEquals("http://app.service.example/download/ougu.apk", OuguApplication.newUrl);
	}

	@Test
	public void restaurantNearbyAndCoordinates() {
		// Only checks that the restaurant detail call completes.
		data.getRestdetail(t, "r1", "1", "1", "2");
		// The converted coordinates come back as strings with six decimals, e.g. longitude
		// 113.2475 becomes "113.254000".
		HotelDetailsLocation baidu = data.GoogleForBaidu(0, 4, 113.2475, 23.1189);
		assertEquals("113.254000", baidu.getLongitude());
		assertEquals("23.124900", baidu.getLatitude());
		// The same call with the first two arguments as 4 and 0 gives null.
		assertNull(data.GoogleForBaidu(4, 0, 113, 23));
	}

	@Test
	public void checksInAndLikes() throws Exception {
		// The last stored check-in is read back, and four of its fields are joined into one string
		// so they are compared at once.
		data.creatCheckin(t, "r3", "西关老火锅", "23.1189", "113.2475");
		JSONArray checkins = new JSONArray(FoodApi.state("checkins"));
		JSONObject last = checkins.getJSONObject(checkins.length() - 1);
		assertEquals("m1 r3 西关老火锅 23.1189", last.getString("userid") + " " + last.getString("restid") + " "
				+ last.getString("restname") + " " + last.getString("latitude"));
		data.createLike(t, "r2");
		// Likes are stored per restaurant id as a list of member ids, and m1 must be the only like
		// on r2.
		assertEquals("[\"m1\"]", new JSONObject(FoodApi.state("likes")).getJSONArray("r2").toString());
	}

	@Test
	public void changesPasswordAndProfile() throws Exception {
		Tokens me = newMember();
		// A wrong old password is refused. The user name used for sign-in is read back from the
		// stored member, because newMember does not return it.
		assertNull(data.cPassword(me.getAccessToken(), "wrong", "pw2"));
		assertNotNull(data.cPassword(me.getAccessToken(), "pw1", "pw2"));
		String name = member(me.getOid()).getString("uname");
		assertNotNull(data.login(null, name, "pw2"));
		assertNull(data.login(null, name, "pw1"));
		// Braces, '&' and '#' in a new password must also survive.
		assertNotNull(data.cPassword(me.getAccessToken(), "pw2", "p&w#{3}"));
		assertNotNull(data.login(null, name, "p&w#{3}"));

		assertNotNull(data.updateProfile(me.getAccessToken(), "小厨", "1", null));
		assertEquals("小厨", member(me.getOid()).getString("nickName"));
		// A guest token cannot change a profile.
		assertNull(data.updateProfile(guest(), "小厨", "1", null));
	}

	@Test
	public void bindsAMobileWithTheCodeSent() throws Exception {
		Tokens me = newMember();
		// Mobile numbers must have 11 digits; this one has 10.
		assertNull(data.requestMobile(me.getAccessToken(), "1380013800"));// 不是11位
		assertNotNull(data.requestMobile(me.getAccessToken(), "13800138000"));
		String code = new JSONObject(FoodApi.state("codes")).getJSONObject(me.getOid()).getString("code");// 短信收到的验证码
		// A wrong code is refused before the right code binds the number.
		assertNull(data.bindMobile(me.getAccessToken(), "13800138000", "x"));
		assertNotNull(data.bindMobile(me.getAccessToken(), "13800138000", code));
		assertEquals("13800138000", member(me.getOid()).getString("mobile"));
	}

	@Test
	public void uploadsAvatarAndBackground() throws Exception {
		Tokens me = newMember();
		byte[] picture = { (byte) 0xff, (byte) 0xd8, 1, 2, 3 };
		// updateAvatar reports success as "true", refusal as "false" and a server error as null.
		assertEquals("true", data.updateAvatar(me.getAccessToken(), picture));
		String icon = member(me.getOid()).getString("icon");
		assertTrue(icon.startsWith("http://img.backend.example/avatar/"));
		assertEquals("true", data.uploadFile(me.getAccessToken(), picture));
		// uploadFile replaces the icon as well, so it must differ from the one updateAvatar set.
		assertFalse(icon.equals(member(me.getOid()).getString("icon")));
		assertEquals("false", data.updateAvatar(guest(), picture));
		// Only checks that updateBg completes.
		data.updateBg(me.getAccessToken());
		String api = Constantss.api_url;
		// Pointing Constantss.api_url elsewhere makes the upload fail. The finally block restores
		// it so later tests reach the service again.
		Constantss.api_url = "http://unknown.service.example/";// 上传时服务器出错
		try {
			assertNull(data.updateAvatar(me.getAccessToken(), picture));
		} finally {
			Constantss.api_url = api;
		}
	}

	@Test
	public void commentsKeepTheirAmpersandHashAndBraces() {
		// The text mixes '&', '#' and braces, and both comment lists must return it unchanged.
		String text = "鱼&虾 #2 {好吃}";
		assertNotNull(data.createComment(t, "r2", null, text));
		assertEquals(text, data.getCommentList(t, null, null, null, "r2").getResult().getComments().get(0).getContent());
		assertTrue(data.createArticleComment(t, "a2", text));
		List<CommentssComments> comments = data.getArticleComment(t, "a2", null, null, null).getResult().getComments();
		// Restaurant comments are checked at the start of their list and article comments at the
		// end, which pins the order each list comes back in.
		assertEquals(text, comments.get(comments.size() - 1).getContent());
	}

	@Test
	public void takesAndUsesAWare() throws Exception {
		data.getWare(t, "w3", "0000");// 密码不对
		// A wrong password leaves the ware without an owner.
		assertEquals("", stored("wares", "id", "w3").getString("owner"));
		data.getWare(t, "w3", "1314");
		assertEquals("m1", stored("wares", "id", "w3").getString("owner"));
		data.useWare(t, "w3", "1314");
		// useWare marks the ware as used with the string "1".
		assertEquals("1", stored("wares", "id", "w3").getString("used"));
	}

	@Test
	public void withoutANetworkTheGatedCallsGiveNothing() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, NetUtil.checkNet is false and the gated calls return null or 0
		// without reaching the service.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(NetUtil.checkNet(RuntimeEnvironment.getApplication()));
		assertNull(data.getcityList());
		assertNull(data.getCoupon(t, "cp3"));
		assertEquals(0, data.getServerVersionCode());
	}
}
