/*
 * Stand-in for the food sub-app's API server (Constantss.api_url = http://apiv2.service.example/). Paths are
 * api/<module>/<action> with the endings the code sends (/type/json, /type/josn, /json); each module/action is answered
 * by its entry in ACTIONS. State: members with their access tokens, tags, restaurants
 * and articles, seeded from data/food.json and changed by the requests. Replies are {"success":"true","result":...},
 * or {"success":"false"} when an action returns null. The access token is read bare or in quotes, as the code sends it;
 * a token that is not known reads as a guest's.
 * It also answers the food backend host of ArticlesDaoImpl (apiv2.backend.example), Baidu's coordinate service
 * (api.map.baidu.com/ag/coord/convert), the food home's header page (www.go77.com/app/food.html) and the app's version
 * (androidversion) with the package at its downUrl; see handleMore.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class FoodApi implements StandInServer.Service {

	static final String HOST = "apiv2.service.example";

	/** One action: its result, or null for {"success":"false"} */
	interface Action {
		JsonElement run(Request r) throws IOException;
	}

	/** module/action → what answers it */
	static final Map<String, Action> ACTIONS = new HashMap<String, Action>();

	static {
		ACTIONS.put("member/refresh", FoodApi::refresh);
		ACTIONS.put("restaurant/tags", FoodApi::tags);
		ACTIONS.put("article/getArticles", FoodApi::articles);
		ACTIONS.put("article/createfavorite", r -> toggle(r, "articles", "key", "aid", "likers", true));
		ACTIONS.put("article/deletefavorite", r -> toggle(r, "articles", "key", "aid", "likers", false));
	}

	/** the seeded state: members, tags, restaurants, articles */
	static JsonObject data;
	/** access token → member oid ("" for a guest) */
	static final Map<String, String> tokens = new HashMap<String, String>();

	@Override
	public boolean handle(Request r) throws IOException {
		if (handleMore(r)) {
			return true;
		}
		if (!r.host.equals(HOST) || !r.path.startsWith("/api/")) {
			return false;
		}
		Action action = ACTIONS.get(r.path.substring(5).replaceAll("/(type/(json|josn)|json)$", ""));
		if (action == null) {
			return false;
		}
		synchronized (FoodApi.class) {
			if (data == null) {
				data = StandInServer.data("food.json").getAsJsonObject();
			}
			JsonElement result = action.run(r);
			JsonObject reply = new JsonObject();
			reply.addProperty("success", result != null ? "true" : "false");
			if (result != null) {
				reply.add("result", result);
			}
			r.reply(reply.toString());
		}
		return true;
	}

	// ---- helpers for the actions ----

	/** a parameter, null when absent or empty */
	static String param(Request r, String name) {
		String v = r.param(name);
		return v == null || v.isEmpty() ? null : v;
	}

	static int number(Request r, String name, int def) {
		try {
			return Integer.parseInt(param(r, name));
		} catch (RuntimeException e) {
			return def;
		}
	}

	/** the caller's member oid: "" for a guest or a token that is not known */
	static String me(Request r) {
		String t = param(r, "accessToken");
		String oid = t == null ? null : tokens.get(t.replaceAll("^\"|\"$", ""));
		return oid == null ? "" : oid;
	}

	static String newToken(String memberOid) {
		String t = Long.toHexString(Double.doubleToLongBits(Math.random())) + Integer.toHexString(tokens.size());
		tokens.put(t, memberOid);
		return t;
	}

	static List<JsonObject> list(String name) {
		return objects(data.getAsJsonArray(name));
	}

	static List<JsonObject> objects(JsonArray array) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : array) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	static JsonObject find(String list, String key, String value) {
		return find(list(list), key, value);
	}

	/** the first of the items that has the value under the key */
	static JsonObject find(List<JsonObject> items, String key, String value) {
		for (JsonObject o : items) {
			if (o.has(key) && o.get(key).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}

	static String str(JsonObject o, String key) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	static boolean contains(JsonArray array, String value) {
		return array.contains(new JsonPrimitive(value));
	}

	/** the given keys of o, as text */
	static JsonObject pick(JsonObject o, String... keys) {
		JsonObject out = new JsonObject();
		for (String k : keys) {
			out.addProperty(k, str(o, k));
		}
		return out;
	}

	/** out with the nick name and icon of the member oid (its writer) */
	static JsonObject writer(JsonObject out, String oid) {
		JsonObject m = find("members", "oid", oid);
		out.addProperty("nickName", str(m, "nickName"));
		out.addProperty("icon", str(m, "icon"));
		return out;
	}

	/** a member (not a guest) adds himself to the array of the item of the list whose key is the parameter id (likes an
	 * article, adds a restaurant to the favourites), or takes himself out */
	static JsonElement toggle(Request r, String list, String key, String id, String array, boolean on) {
		String me = me(r);
		JsonObject o = find(list, key, String.valueOf(param(r, id)));
		if (me.isEmpty() || o == null) {
			return null;
		}
		o.getAsJsonArray(array).remove(new JsonPrimitive(me));
		if (on) {
			o.getAsJsonArray(array).add(me);
		}
		return new JsonObject();
	}

	/** page (from 1) of the list, with page, pagesize and total, the items under the given name; defaultSize 0 = all */
	static JsonObject page(Request r, List<JsonObject> items, String name, int defaultSize) {
		int size = Math.max(1, number(r, "pagesize", defaultSize > 0 ? defaultSize : items.size()));
		int page = Math.max(1, number(r, "page", 1));
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
			out.add(items.get(i));
		}
		JsonObject result = new JsonObject();
		result.addProperty("page", page + "");
		result.addProperty("pagesize", size + "");
		result.addProperty("total", items.size() + "");
		result.add(name, out);
		return result;
	}

	/** a new member (oid m1, m2, ...) with the nick name and no icon */
	static JsonObject newMember(String nickName) {
		JsonObject member = new JsonObject();
		member.addProperty("oid", "m" + (data.getAsJsonArray("members").size() + 1));
		member.addProperty("nickName", nickName);
		member.addProperty("icon", "");
		data.getAsJsonArray("members").add(member);
		return member;
	}

	static JsonObject token(String memberOid, String citycode) {
		JsonObject t = new JsonObject();
		t.addProperty("accessToken", newToken(memberOid));
		t.addProperty("oid", memberOid);
		t.addProperty("expireTime", (System.currentTimeMillis() / 1000 + 7 * 24 * 3600) + "");
		t.addProperty("citycode", citycode == null ? "" : citycode);
		return t;
	}

	// ---- members ----

	/** the host app's user (uid, uname, avatar) becomes a member, created the first time; gives its token */
	static JsonElement createUser(Request r) {
		String uid = param(r, "uid");
		if (uid == null || param(r, "uname") == null) {
			return null;
		}
		JsonObject member = find("members", "uid", uid);
		if (member == null) {
			member = newMember(param(r, "uname"));
			member.addProperty("uid", uid);
		}
		member.addProperty("uname", param(r, "uname"));
		String avatar = param(r, "avatar");
		if (avatar != null && avatar.startsWith("http")) {
			member.addProperty("icon", avatar);
		}
		return token(str(member, "oid"), null);
	}

	/** a new token: for the member of the token sent (which must be known), or a guest's when none is sent */
	static JsonElement refresh(Request r) {
		String member = "";
		if (param(r, "accessToken") != null) {
			member = me(r);
			if (member.isEmpty()) {
				return null;
			}
		}
		return token(member, param(r, "citycode"));
	}

	// ---- tags ----

	/** the tags of the group qid (all when none), paged when a pagesize is sent */
	static JsonElement tags(Request r) {
		String qid = param(r, "qid");
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject t : list("tags")) {
			if (qid == null || qid.equals(str(t, "qid"))) {
				items.add(pick(t, "oid", "text", "des", "icon"));
			}
		}
		return page(r, items, "tags", 0);
	}

	// ---- articles ----

	/** an article as the lists show it, seen by the member me */
	static JsonObject article(JsonObject a, String me) {
		JsonArray likers = a.getAsJsonArray("likers");
		JsonArray users = new JsonArray();
		for (JsonElement l : likers) {
			JsonObject m = find("members", "oid", l.getAsString());
			JsonObject u = new JsonObject();
			u.addProperty("name", str(m, "uname"));
			u.addProperty("nickName", str(m, "nickName"));
			u.addProperty("icon", str(m, "icon"));
			users.add(u);
		}
		JsonObject out = writer(pick(a, "key", "userid", "content", "photo", "restid", "createdTime"), str(a, "userid"));
		out.addProperty("restname", a.has("restname") ? str(a, "restname") : str(find("restaurants", "oid", str(a, "restid")), "name"));
		out.addProperty("commentCount", a.getAsJsonArray("comments").size() + "");
		out.addProperty("favoriteCount", likers.size() + "");
		out.addProperty("isfavorites", contains(likers, me) ? "1" : "0");
		out.add("users", users);
		return out;
	}

	/** articles, newest first, of a tag (of their restaurant), a restaurant or a user; 5 a page unless a pagesize is sent */
	static JsonElement articles(Request r) {
		String tag = param(r, "tag"), restid = param(r, "restid"), userid = param(r, "userid"), me = me(r);
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject a : list("articles")) {
			JsonObject rest = find("restaurants", "oid", str(a, "restid"));
			if ((tag == null || rest != null && contains(rest.getAsJsonArray("tags"), tag))
					&& (restid == null || restid.equals(str(a, "restid")))
					&& (userid == null || userid.equals(str(a, "userid")))) {
				items.add(article(a, me));
			}
		}
		items.sort((x, y) -> str(y, "createdTime").compareTo(str(x, "createdTime")));
		return page(r, items, "articles", 5);
	}

	// ---- the calls no screen uses: sign-in by name and password, coupons, discounts, set meals, dishes, menus,
	// events, cities, nearby restaurants, check-ins, likes, profile, mobile, avatar, wares, the app's version; the
	// backend host of ArticlesDaoImpl and the coordinate service. Seeds and state: data/food_more.json ----

	static final String BACKEND = "apiv2.backend.example";
	/** passwords by member name, coupons, discounts, tickets, categorys, dishes, menus, events, citys, wares, the
	 * app's version; and what the requests leave: subscriptions, likes, check-ins, the codes sent by SMS */
	static JsonObject more;

	static {
		// member/createuser registers a name with a password (GetWebServiceData.createUser), or a uid and uname (getToken)
		ACTIONS.put("member/createuser", r -> given(r, "name") != null ? register(r) : createUser(r));
		ACTIONS.put("member/login", FoodApi::login);
		ACTIONS.put("member/cpassword", FoodApi::changePassword);
		ACTIONS.put("member/updateprofile", FoodApi::updateProfile);
		ACTIONS.put("member/requestmobile", FoodApi::requestMobile);
		ACTIONS.put("member/bindmobile", FoodApi::bindMobile);
		ACTIONS.put("member/updateavatar", FoodApi::updateAvatar);
		ACTIONS.put("member/updatebg", FoodApi::updateBg);
		ACTIONS.put("restaurant/coupons", r -> ofRestaurant(r, "coupons", "restid", null));
		ACTIONS.put("restaurant/coupon", r -> one(r, "coupons", "oid"));
		ACTIONS.put("restaurant/discounts", r -> ofRestaurant(r, "discounts", "restid", null));
		ACTIONS.put("restaurant/discount", r -> one(r, "discounts", "oid"));
		ACTIONS.put("restaurant/tickets", r -> ofRestaurant(r, "tickets", "ResCode", null));
		ACTIONS.put("restaurant/ticket", r -> one(r, "tickets", "id"));
		ACTIONS.put("restaurant/categorys", r -> ofRestaurant(r, "categorys", "restid", null));
		ACTIONS.put("restaurant/dishes", r -> ofRestaurant(r, "dishes", "restid", "category"));
		ACTIONS.put("restaurant/dish", FoodApi::dish);
		ACTIONS.put("restaurant/menus", r -> ofRestaurant(r, "menus", "restid", null));
		ACTIONS.put("restaurant/menu", FoodApi::menu);
		ACTIONS.put("restaurant/citys", r -> page(r, items("citys"), "citys", 0));
		ACTIONS.put("restaurant/restdetail", FoodApi::restDetail);
		ACTIONS.put("event/events", FoodApi::events);
		ACTIONS.put("event/subscribe", r -> subscribe(r, true));
		ACTIONS.put("event/unsubscribe", r -> subscribe(r, false));
		ACTIONS.put("activity/creatlike", FoodApi::like);
		ACTIONS.put("activity/creatcheckin", FoodApi::checkin);
		ACTIONS.put("activity/getware", r -> ware(r, false));
		ACTIONS.put("activity/useware", r -> ware(r, true));
	}

	/** the replies that are not {"success","result"} on the API host: the app's version and its package, the backend
	 * host's articles, the coordinate service and the home's header page */
	static boolean handleMore(Request r) throws IOException {
		synchronized (FoodApi.class) {
			if (data == null) {
				data = StandInServer.data("food.json").getAsJsonObject();
			}
			if (more == null) {
				more = StandInServer.data("food_more.json").getAsJsonObject();
			}
			JsonObject reply = new JsonObject();
			if (r.host.equals(HOST) && r.path.startsWith("/api/Other/androidversion/")) {
				reply = more.getAsJsonObject("androidversion").deepCopy();// verCode, downUrl at the top
				reply.addProperty("success", "true");
			} else if (("http://" + r.host + r.path).equals(str(more.getAsJsonObject("androidversion"), "downUrl"))) {
				// the package at that downUrl: a zip (an apk's format) holding its verCode
				ByteArrayOutputStream apk = new ByteArrayOutputStream();
				try (ZipOutputStream zip = new ZipOutputStream(apk)) {
					zip.putNextEntry(new ZipEntry("verCode"));
					zip.write(str(more.getAsJsonObject("androidversion"), "verCode").getBytes("UTF-8"));
				}
				r.reply(200, "application/vnd.android.package-archive", apk.toByteArray());
				return true;
			} else if (r.host.equals(BACKEND) && r.path.startsWith("/api/article/getArticles/")) {
				// ArticlesDaoImpl reads a liker's id under the key "" (its name is lost): it is given there
				JsonObject result = (JsonObject) articles(r);
				for (JsonElement a : result.getAsJsonArray("articles")) {
					for (JsonElement u : a.getAsJsonObject().getAsJsonArray("users")) {
						u.getAsJsonObject().addProperty("", str(find("members", "uname", str(u.getAsJsonObject(), "name")), "oid"));
					}
				}
				reply.addProperty("success", "true");
				reply.add("result", result);
			} else if (r.host.equals("api.map.baidu.com") && r.path.equals("/ag/coord/convert")) {
				reply = convert(r);
			} else if (r.host.equals("www.go77.com") && r.path.equals("/app/food.html")) {
				r.reply(200, "text/html;charset=UTF-8", "<html><head><meta charset=\"UTF-8\"></head><body><h3>美食</h3></body></html>".getBytes("UTF-8"));
				return true;
			} else {
				return false;
			}
			r.reply(reply.toString());
			return true;
		}
	}

	/** GPS (from=0) or GCJ-02 (from=2) longitude x, latitude y to Baidu's (to=4): the BD-09 offset; error 1 otherwise */
	static JsonObject convert(Request r) {
		JsonObject out = new JsonObject();
		try {
			double x = Double.parseDouble(r.param("x")), y = Double.parseDouble(r.param("y"));
			if (!"4".equals(r.param("to")) || !("0".equals(r.param("from")) || "2".equals(r.param("from")))) {
				throw new IllegalArgumentException();
			}
			out.addProperty("error", 0);
			out.addProperty("x", String.format("%.6f", x + 0.0065));
			out.addProperty("y", String.format("%.6f", y + 0.006));
		} catch (RuntimeException e) {
			out.addProperty("error", 1);
		}
		return out;
	}

	/** what the stand-in holds under a name (members, codes, likes, checkins, wares, ...), as JSON text, for tests */
	public static synchronized String state(String name) {
		return String.valueOf((more.has(name) ? more : data).get(name));
	}

	static List<JsonObject> items(String name) {
		return objects(more.getAsJsonArray(name));
	}

	/** a parameter without the quotes some calls put around it; null when absent, empty or "null" */
	static String given(Request r, String name) {
		String v = param(r, name);
		v = v == null ? null : v.replaceAll("^\"|\"$", "");
		return v == null || v.isEmpty() || v.equals("null") ? null : v;
	}

	/** the member sending the request; null for a guest */
	static JsonObject member(Request r) {
		return me(r).isEmpty() ? null : find("members", "oid", me(r));
	}

	/** the items of the restaurant sent under restKey (of the category sent under filter, when one is), 10 a page; null
	 * when the restaurant is not known */
	static JsonElement ofRestaurant(Request r, String name, String restKey, String filter) {
		String restid = given(r, restKey), value = filter == null ? null : given(r, filter);
		if (find("restaurants", "oid", String.valueOf(restid)) == null) {
			return null;
		}
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject o : items(name)) {
			if (restid.equals(str(o, restKey)) && (value == null || value.equals(str(o, filter)))) {
				out.add(o);
			}
		}
		return page(r, out, name, 10);
	}

	static JsonObject one(Request r, String name, String key) {
		return find(items(name), key, String.valueOf(given(r, key)));
	}

	/** a dish of the restaurant sent */
	static JsonElement dish(Request r) {
		JsonObject dish = one(r, "dishes", "oid");
		return dish != null && str(dish, "restid").equals(given(r, "restid")) ? dish : null;
	}

	/** a menu with its dishes */
	static JsonElement menu(Request r) {
		JsonObject menu = one(r, "menus", "oid");
		if (menu == null) {
			return null;
		}
		JsonObject out = menu.deepCopy();
		JsonArray dishes = new JsonArray();
		for (String id : str(menu, "dishid").split(",")) {
			JsonObject dish = find(items("dishes"), "oid", id);
			if (dish != null) {
				dishes.add(dish);
			}
		}
		out.add("dishes", dishes);
		return out;
	}

	/** a restaurant; with isnearby, the other restaurants nearest to it first, paged (10 a page) */
	static JsonElement restDetail(Request r) {
		JsonObject rest = find("restaurants", "oid", String.valueOf(given(r, "oid")));
		if (rest == null || !"1".equals(given(r, "isnearby")) && !"true".equals(given(r, "isnearby"))) {
			return rest;
		}
		List<JsonObject> others = new ArrayList<JsonObject>();
		for (JsonObject o : list("restaurants")) {
			if (o != rest) {
				others.add(o);
			}
		}
		others.sort((a, b) -> Double.compare(distance(rest, a), distance(rest, b)));
		r.params.put("page", String.valueOf(given(r, "page")));
		r.params.put("pagesize", String.valueOf(given(r, "pagesize")));
		return page(r, others, "restaurants", 10);
	}

	static double distance(JsonObject a, JsonObject b) {
		JsonObject p = a.getAsJsonObject("location"), q = b.getAsJsonObject("location");
		return Math.hypot(Double.parseDouble(str(p, "longitude")) - Double.parseDouble(str(q, "longitude")),
				Double.parseDouble(str(p, "latitude")) - Double.parseDouble(str(q, "latitude")));
	}

	// ---- members ----

	/** a new member with a name and a password; null when the name is taken */
	static JsonElement register(Request r) {
		String name = given(r, "name"), password = given(r, "password");
		if (password == null || find("members", "uname", name) != null) {
			return null;
		}
		JsonObject member = newMember(name);
		member.addProperty("uname", name);
		more.getAsJsonObject("passwords").addProperty(name, password);
		return token(str(member, "oid"), null);
	}

	static JsonElement login(Request r) {
		JsonObject member = find("members", "uname", String.valueOf(given(r, "name")));
		String password = str(more.getAsJsonObject("passwords"), String.valueOf(given(r, "name")));
		return member != null && !password.isEmpty() && password.equals(given(r, "password")) ? token(str(member, "oid"), null) : null;
	}

	static JsonElement changePassword(Request r) {
		JsonObject member = member(r), passwords = more.getAsJsonObject("passwords");
		if (member == null || given(r, "newPassword") == null || !str(passwords, str(member, "uname")).equals(given(r, "oldPassword"))) {
			return null;
		}
		passwords.addProperty(str(member, "uname"), given(r, "newPassword"));
		return new JsonObject();
	}

	/** nickName, gender and mobile, each when sent */
	static JsonElement updateProfile(Request r) {
		JsonObject member = member(r);
		if (member == null) {
			return null;
		}
		for (String k : new String[] { "nickName", "gender", "mobile" }) {
			if (given(r, k) != null) {
				member.addProperty(k, given(r, k));
			}
		}
		return member;
	}

	/** a 6-digit code "sent by SMS" to an 11-digit mobile, kept until it is confirmed */
	static JsonElement requestMobile(Request r) {
		String mobile = given(r, "mobile");
		if (member(r) == null || mobile == null || !mobile.matches("\\d{11}")) {
			return null;
		}
		JsonObject sent = new JsonObject();
		sent.addProperty("mobile", mobile);
		sent.addProperty("code", String.format("%06d", (int) (Math.random() * 1000000)));
		more.getAsJsonObject("codes").add(me(r), sent);
		return new JsonObject();
	}

	/** the mobile is bound when the code sent to it comes back */
	static JsonElement bindMobile(Request r) {
		JsonObject member = member(r), sent = more.getAsJsonObject("codes").getAsJsonObject(me(r));
		if (member == null || sent == null || !str(sent, "mobile").equals(given(r, "mobile")) || !str(sent, "code").equals(given(r, "code"))) {
			return null;
		}
		more.getAsJsonObject("codes").remove(me(r));
		member.addProperty("mobile", str(sent, "mobile"));
		return member;
	}

	/** a new avatar from the picture sent (part "file" or a file part): the member's icon becomes its address */
	static JsonElement updateAvatar(Request r) {
		JsonObject member = member(r);
		if (member == null || r.files.isEmpty() && param(r, "file") == null) {
			return null;
		}
		member.addProperty("icon", "http://img.backend.example/avatar/" + str(member, "oid") + "-" + System.nanoTime() + ".jpg");
		return member;
	}

	/** the member's background (nothing is uploaded) */
	static JsonElement updateBg(Request r) {
		JsonObject member = member(r), out = new JsonObject();
		out.addProperty("bg", "http://img.backend.example/bg/" + str(member, "oid") + ".jpg");
		return member == null ? null : out;
	}

	// ---- events, likes, check-ins, wares ----

	/** public events (ispublic=1), or those of the tags the member subscribed to */
	static JsonElement events(Request r) {
		JsonArray mine = more.getAsJsonObject("subscriptions").getAsJsonArray(me(r));
		boolean open = "1".equals(given(r, "ispublic"));
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject e : items("events")) {
			if (open ? "1".equals(str(e, "ispublic")) : mine != null && contains(mine, str(e, "tagsid"))) {
				out.add(e);
			}
		}
		return page(r, out, "events", 0);
	}

	/** a member subscribes to a tag (tag number n is the tag "tn"), or takes it back */
	static JsonElement subscribe(Request r, boolean on) {
		String tag = String.valueOf(given(r, "tagsid"));
		JsonObject all = more.getAsJsonObject("subscriptions");
		if (member(r) == null || find("tags", "oid", "t" + tag) == null) {
			return null;
		}
		if (!all.has(me(r))) {
			all.add(me(r), new JsonArray());
		}
		JsonArray mine = all.getAsJsonArray(me(r));
		if (on == contains(mine, tag)) {
			return null;
		}
		if (on) {
			mine.add(tag);
		} else {
			mine.remove(new JsonPrimitive(tag));
		}
		return new JsonObject();
	}

	/** a member likes a restaurant (once) */
	static JsonElement like(Request r) {
		String restid = String.valueOf(given(r, "restid"));
		JsonObject likes = more.getAsJsonObject("likes");
		if (member(r) == null || find("restaurants", "oid", restid) == null) {
			return null;
		}
		if (!likes.has(restid)) {
			likes.add(restid, new JsonArray());
		}
		if (!contains(likes.getAsJsonArray(restid), me(r))) {
			likes.getAsJsonArray(restid).add(me(r));
		}
		return new JsonObject();
	}

	/** a member checks in at a restaurant, where he is */
	static JsonElement checkin(Request r) {
		if (member(r) == null || find("restaurants", "oid", String.valueOf(given(r, "restid"))) == null) {
			return null;
		}
		JsonObject c = new JsonObject();
		c.addProperty("userid", me(r));
		for (String k : new String[] { "restid", "restname", "latitude", "longitude" }) {
			c.addProperty(k, String.valueOf(given(r, k)));
		}
		c.addProperty("time", System.currentTimeMillis() + "");
		more.getAsJsonArray("checkins").add(c);
		return c;
	}

	/** getware: a member takes the ware whose code he has; useware: he uses his ware once */
	static JsonElement ware(Request r, boolean use) {
		JsonObject ware = one(r, "wares", "id");
		if (member(r) == null || ware == null || !str(ware, "code").equals(given(r, "code"))
				|| !str(ware, "owner").equals(use ? me(r) : "") || use && !str(ware, "used").equals("0")) {
			return null;
		}
		ware.addProperty(use ? "used" : "owner", use ? "1" : me(r));
		return ware;
	}

	// ---- restaurants, their comments, keywords, favourites, orders and queue counter (data/food_dining.json holds the
	// comments, keywords and orders; the restaurants are those of food.json) ----

	static {
		ACTIONS.put("restaurant/restaurants", FoodApi::restaurants);
		ACTIONS.put("restaurant/restaurant", FoodApi::restaurant);
		ACTIONS.put("restaurant/comments", FoodApi::comments);
		ACTIONS.put("activity/createcomment", FoodApi::createComment);
		ACTIONS.put("restaurant/keywords", FoodApi::keywords);
		ACTIONS.put("activity/createfavorite", r -> toggle(r, "restaurants", "oid", "restid", "favorites", true));
		ACTIONS.put("activity/deletefavorite", r -> toggle(r, "restaurants", "oid", "restid", "favorites", false));
		ACTIONS.put("activity/createorder", FoodApi::createOrder);
		ACTIONS.put("restaurant/reservation", FoodApi::reservation);
		ACTIONS.put("activity/cancelorder", FoodApi::cancelOrder);
		ACTIONS.put("restaurant/addQueueCounter", FoodApi::addQueueCounter);
	}

	/** comments, keywords and orders */
	static JsonObject dining;

	static JsonArray dining(String name) throws IOException {
		if (dining == null) {
			dining = StandInServer.data("food_dining.json").getAsJsonObject();
		}
		return dining.getAsJsonArray(name);
	}

	/** a restaurant as the lists show it, seen by the member me */
	static JsonObject restaurantItem(JsonObject rest, String me) {
		JsonObject out = pick(rest, "oid", "name", "phone", "address", "averageComsume", "description", "picture", "isReservation");
		out.addProperty("favoriteCount", rest.getAsJsonArray("favorites").size() + "");
		out.addProperty("isfavorites", contains(rest.getAsJsonArray("favorites"), me) ? "1" : "0");
		out.add("location", rest.get("location"));
		return out;
	}

	static double coordinate(JsonObject rest, String key) {
		return Double.parseDouble(rest.getAsJsonObject("location").get(key).getAsString());
	}

	/**
	 * restaurants of a tag and/or matching keywords (name, address, description or tag text), 6 a page unless a pagesize
	 * is sent; order 4 = most favourites, 5 = lowest average spending, 6 (or a position with no order) = nearest first
	 */
	static JsonElement restaurants(Request r) {
		String tagsid = param(r, "tagsid"), keywords = param(r, "keywords"), order = param(r, "order"), me = me(r);
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject rest : list("restaurants")) {
			boolean match = keywords == null;
			for (String k : new String[] { "name", "address", "description" }) {
				match |= keywords != null && str(rest, k).contains(keywords);
			}
			for (JsonElement t : rest.getAsJsonArray("tags")) {
				match |= keywords != null && str(find("tags", "oid", t.getAsString()), "text").contains(keywords);
			}
			if (match && (tagsid == null || contains(rest.getAsJsonArray("tags"), tagsid))) {
				items.add(rest);
			}
		}
		String lng = param(r, "longitude"), lat = param(r, "latitude");
		if (lng != null && lat != null && (order == null || order.equals("6"))) {
			double x = Double.parseDouble(lng), y = Double.parseDouble(lat);
			items.sort((a, b) -> Double.compare(Math.hypot(coordinate(a, "longitude") - x, coordinate(a, "latitude") - y),
					Math.hypot(coordinate(b, "longitude") - x, coordinate(b, "latitude") - y)));
		} else if ("4".equals(order)) {
			items.sort((a, b) -> b.getAsJsonArray("favorites").size() - a.getAsJsonArray("favorites").size());
		} else if ("5".equals(order)) {
			items.sort((a, b) -> Double.compare(Double.parseDouble(str(a, "averageComsume")), Double.parseDouble(str(b, "averageComsume"))));
		}
		List<JsonObject> shown = new ArrayList<JsonObject>();
		for (JsonObject rest : items) {
			shown.add(restaurantItem(rest, me));
		}
		return page(r, shown, "restaurants", 6);
	}

	/** one restaurant with its pictures, queue counter and tags; its reservation status and whether me likes it */
	static JsonElement restaurant(Request r) {
		JsonObject rest = find("restaurants", "oid", String.valueOf(param(r, "oid")));
		if (rest == null) {
			return null;
		}
		JsonObject detail = restaurantItem(rest, me(r));
		detail.add("pictures", rest.get("pictures"));
		detail.addProperty("queueCounter", str(rest, "queueCounter"));
		JsonArray tags = new JsonArray();
		for (JsonElement t : rest.getAsJsonArray("tags")) {
			tags.add(find("tags", "oid", t.getAsString()));
		}
		JsonObject tagsdata = new JsonObject();
		tagsdata.add("tags", tags);
		JsonObject result = new JsonObject();
		result.addProperty("oid", str(rest, "oid"));
		result.add("rest", detail);
		result.addProperty("reservationStatus", str(rest, "isReservation"));
		result.add("tagsdata", tagsdata);
		result.addProperty("isfavorites", str(detail, "isfavorites"));
		return result;
	}

	/** a restaurant's comments, newest first, with their writers' nick names and icons */
	static JsonElement comments(Request r) throws IOException {
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject c : objects(dining("comments"))) {
			if (str(c, "restid").equals(param(r, "restid"))) {
				items.add(writer(pick(c, "content", "createdTime"), str(c, "userid")));
			}
		}
		items.sort((x, y) -> str(y, "createdTime").compareTo(str(x, "createdTime")));
		return page(r, items, "comments", 0);
	}

	/** a member comments on a restaurant */
	static JsonElement createComment(Request r) throws IOException {
		String me = me(r), message = param(r, "message"), restid = String.valueOf(param(r, "restid"));
		if (me.isEmpty() || message == null || find("restaurants", "oid", restid) == null) {
			return null;
		}
		JsonObject c = new JsonObject();
		c.addProperty("restid", restid);
		c.addProperty("userid", me);
		c.addProperty("content", message);
		c.addProperty("createdTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
		dining("comments").add(c);
		return new JsonObject();
	}

	/** search suggestions: the keywords and restaurant names that contain the text typed */
	static JsonElement keywords(Request r) throws IOException {
		String text = String.valueOf(param(r, "keywords"));
		JsonArray out = new JsonArray();
		for (JsonElement k : dining("keywords")) {
			if (k.getAsString().contains(text)) {
				out.add(k);
			}
		}
		for (JsonObject rest : list("restaurants")) {
			if (str(rest, "name").contains(text)) {
				out.add(str(rest, "name"));
			}
		}
		return out;
	}

	/** a member reserves a table at a restaurant that takes reservations: contact name and mobile, people and time */
	static JsonElement createOrder(Request r) throws IOException {
		String me = me(r);
		JsonObject rest = find("restaurants", "oid", String.valueOf(param(r, "restid")));
		if (me.isEmpty() || rest == null || !str(rest, "isReservation").equals("1") || param(r, "name") == null
				|| param(r, "mobile") == null || number(r, "people", 0) < 1 || number(r, "attime", -1) < 0) {
			return null;
		}
		int last = 0;
		for (JsonObject o : objects(dining("orders"))) {
			last = Math.max(last, Integer.parseInt(str(o, "id").substring(1)));
		}
		JsonObject order = new JsonObject();
		order.addProperty("id", "o" + (last + 1));
		order.addProperty("member", me);
		order.addProperty("restid", str(rest, "oid"));
		for (String k : new String[] { "atdate", "attime", "dinner", "comment" }) {
			order.addProperty(k, String.valueOf(param(r, k)));
		}
		order.addProperty("peoplenum", param(r, "people"));
		order.addProperty("cname", param(r, "name"));
		order.addProperty("cphone", param(r, "mobile"));
		order.addProperty("status", "0");
		dining("orders").add(order);
		JsonObject result = new JsonObject();
		result.addProperty("oid", str(order, "id"));
		return result;
	}

	/** the member's own order oid */
	static JsonObject myOrder(Request r) throws IOException {
		String me = me(r);
		for (JsonObject o : objects(dining("orders"))) {
			if (!me.isEmpty() && str(o, "id").equals(param(r, "oid")) && str(o, "member").equals(me)) {
				return o;
			}
		}
		return null;
	}

	/** one of the member's reservations, with its restaurant's name and address */
	static JsonElement reservation(Request r) throws IOException {
		JsonObject order = myOrder(r);
		return order == null ? null : reservationItem(order);
	}

	/** an order as the reservations show it, with its restaurant's name and address */
	static JsonObject reservationItem(JsonObject order) {
		JsonObject rest = find("restaurants", "oid", str(order, "restid"));
		JsonObject out = pick(order, "id", "status", "attime", "peoplenum", "cname", "cphone");
		out.addProperty("resName", str(rest, "name"));
		out.addProperty("resAddress", str(rest, "address"));
		return out;
	}

	/** the member cancels one of the reservations, unless it has been used (status other than "0") */
	static JsonElement cancelOrder(Request r) throws IOException {
		JsonObject order = myOrder(r);
		if (order == null || !str(order, "status").equals("0")) {
			return null;
		}
		dining("orders").remove(order);
		return new JsonObject();
	}

	/** a member wants to go to the restaurant resCode: its queue counter goes up by one */
	static JsonElement addQueueCounter(Request r) {
		JsonObject rest = find("restaurants", "oid", String.valueOf(param(r, "resCode")));
		if (me(r).isEmpty() || rest == null) {
			return null;
		}
		rest.addProperty("queueCounter", (Integer.parseInt(str(rest, "queueCounter")) + 1) + "");
		return new JsonObject();
	}

	// ---- "我的"（用户、喜欢的美食、收藏的餐厅、预订：餐厅部分的 orders）、美食详情与评论、分享美食 ----

	static {
		ACTIONS.put("member/getuser", FoodApi::user);
		ACTIONS.put("article/myFavorite", FoodApi::lovedArticles);
		ACTIONS.put("restaurant/favorites", FoodApi::favoriteRestaurants);
		ACTIONS.put("restaurant/reservations", FoodApi::reservations);
		ACTIONS.put("article/getArticle", FoodApi::oneArticle);
		ACTIONS.put("article/getArticleComments", FoodApi::articleComments);
		ACTIONS.put("article/createArticleComment", FoodApi::commentArticle);
		ACTIONS.put("article/createArticle", FoodApi::createArticle);
	}

	/** the photo posted with each new article, by its key */
	public static final Map<String, byte[]> photos = new HashMap<String, byte[]>();

	/** back to the seed data (for tests that change it) */
	public static synchronized void reset() {
		data = null;
		dining = null;
		photos.clear();
	}

	static String now() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
	}

	/** the caller's member: oid, nickName, icon; none for a guest */
	static JsonElement user(Request r) {
		JsonObject m = find("members", "oid", me(r));
		return m == null ? null : pick(m, "oid", "nickName", "icon");
	}

	/** the articles the caller likes, newest first */
	static JsonElement lovedArticles(Request r) {
		String me = me(r);
		if (me.isEmpty()) {
			return null;
		}
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject a : list("articles")) {
			if (contains(a.getAsJsonArray("likers"), me)) {
				items.add(article(a, me));
			}
		}
		items.sort((x, y) -> str(y, "createdTime").compareTo(str(x, "createdTime")));
		return page(r, items, "articles", 0);
	}

	/** the restaurants the caller likes, as favourite records with their restaurant */
	static JsonElement favoriteRestaurants(Request r) {
		String me = me(r);
		if (me.isEmpty()) {
			return null;
		}
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject rest : list("restaurants")) {
			if (contains(rest.getAsJsonArray("favorites"), me)) {
				JsonObject f = pick(rest, "name", "address", "picture", "averageComsume");
				f.addProperty("oid", str(rest, "oid") + "-" + me);
				f.addProperty("userid", me);
				f.addProperty("restid", str(rest, "oid"));
				f.add("location", rest.get("location"));
				f.add("rest", pick(rest, "oid", "name"));
				items.add(f);
			}
		}
		return page(r, items, "favorites", 0);
	}

	/** the caller's reservations (orders), latest time first, with their restaurant's name and address; status "0" = not used yet */
	static JsonElement reservations(Request r) throws IOException {
		String me = me(r);
		if (me.isEmpty()) {
			return null;
		}
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject o : objects(dining("orders"))) {
			if (me.equals(str(o, "member"))) {
				items.add(reservationItem(o));
			}
		}
		items.sort((x, y) -> Long.compare(Long.parseLong(str(y, "attime")), Long.parseLong(str(x, "attime"))));
		return page(r, items, "reservations", 0);
	}

	/** one article (aid), seen by the caller */
	static JsonElement oneArticle(Request r) {
		JsonObject a = find("articles", "key", String.valueOf(param(r, "aid")));
		return a == null ? null : article(a, me(r));
	}

	/** the comments of an article (aid), newest first */
	static JsonElement articleComments(Request r) {
		JsonObject a = find("articles", "key", String.valueOf(param(r, "aid")));
		if (a == null) {
			return null;
		}
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject c : objects(a.getAsJsonArray("comments"))) {
			items.add(0, writer(pick(c, "oid", "userid", "content", "createdTime"), str(c, "userid")));
		}
		return page(r, items, "comments", 0);
	}

	/** a member comments an article (aid) with a non-empty content */
	static JsonElement commentArticle(Request r) {
		String me = me(r), content = param(r, "content");
		JsonObject a = find("articles", "key", String.valueOf(param(r, "aid")));
		if (me.isEmpty() || a == null || content == null || content.trim().isEmpty()) {
			return null;
		}
		JsonObject c = new JsonObject();
		c.addProperty("oid", "c" + System.nanoTime());
		c.addProperty("userid", me);
		c.addProperty("content", content);
		c.addProperty("createdTime", now());
		a.getAsJsonArray("comments").add(c);
		return new JsonObject();
	}

	/** a member posts an article: multipart restid (optional), restname, content and the photo (a file part, or the bytes
	 * part without a file name that GetWebServiceData.shareDelicacy sends) */
	static JsonElement createArticle(Request r) {
		String me = me(r), restname = param(r, "restname");
		byte[] photo = r.files.get("photo");
		if (me.isEmpty() || restname == null || photo == null || photo.length == 0) {
			return null;
		}
		JsonArray articles = data.getAsJsonArray("articles");
		String key = "a" + (articles.size() + 1);
		JsonObject a = new JsonObject();
		a.addProperty("key", key);
		a.addProperty("userid", me);
		a.addProperty("restid", param(r, "restid") == null ? "" : param(r, "restid"));
		if (param(r, "restid") == null) {
			a.addProperty("restname", restname);// 手写的地址，不是库里的餐厅
		}
		a.addProperty("content", r.param("content") == null ? "" : r.param("content"));
		a.addProperty("photo", "http://img.backend.example/article/" + key + ".png");
		a.addProperty("createdTime", now());
		a.add("likers", new JsonArray());
		a.add("comments", new JsonArray());
		articles.add(a);
		photos.put(key, photo);
		JsonObject out = new JsonObject();
		out.addProperty("key", key);
		return out;
	}
}
