/*
 * Stand-in for the food sub-app's API server (Constantss.api_url = http://apiv2.service.example/). Paths are
 * api/<module>/<action> with the endings the code sends (/type/json, /type/josn, /json); each module/action is answered
 * by its entry in ACTIONS (later parts add theirs there). State: members with their access tokens, tags, restaurants
 * and articles, seeded from data/food.json and changed by the requests. Replies are {"success":"true","result":...},
 * or {"success":"false"} when an action returns null. The access token is read bare or in quotes, as the code sends it;
 * a token that is not known reads as a guest's.
 * It also answers the food backend host of ArticlesDaoImpl (apiv2.backend.example) and Baidu's coordinate service
 * (api.map.baidu.com/ag/coord/convert); see handleMore.
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
		ACTIONS.put("member/createuser", FoodApi::createUser);
		ACTIONS.put("member/refresh", FoodApi::refresh);
		ACTIONS.put("restaurant/tags", FoodApi::tags);
		ACTIONS.put("article/getArticles", FoodApi::articles);
		ACTIONS.put("article/createfavorite", r -> likeArticle(r, true));
		ACTIONS.put("article/deletefavorite", r -> likeArticle(r, false));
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
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray(name)) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	static JsonObject find(String list, String key, String value) {
		for (JsonObject o : list(list)) {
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
			member = new JsonObject();
			member.addProperty("oid", "m" + (data.getAsJsonArray("members").size() + 1));
			member.addProperty("uid", uid);
			member.addProperty("nickName", param(r, "uname"));
			member.addProperty("icon", "");
			data.getAsJsonArray("members").add(member);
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
				JsonObject tag = new JsonObject();
				for (String k : new String[] { "oid", "text", "des", "icon" }) {
					tag.addProperty(k, str(t, k));
				}
				items.add(tag);
			}
		}
		return page(r, items, "tags", 0);
	}

	// ---- articles ----

	/** an article as the lists show it, seen by the member me */
	static JsonObject article(JsonObject a, String me) {
		JsonObject author = find("members", "oid", str(a, "userid"));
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
		JsonObject out = new JsonObject();
		for (String k : new String[] { "key", "userid", "content", "photo", "restid", "createdTime" }) {
			out.addProperty(k, str(a, k));
		}
		out.addProperty("nickName", str(author, "nickName"));
		out.addProperty("icon", str(author, "icon"));
		out.addProperty("restname", str(find("restaurants", "oid", str(a, "restid")), "name"));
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

	/** a member (not a guest) likes an article, or takes the like back */
	static JsonElement likeArticle(Request r, boolean like) {
		String me = me(r);
		JsonObject a = find("articles", "key", String.valueOf(param(r, "aid")));
		if (me.isEmpty() || a == null) {
			return null;
		}
		JsonArray likers = a.getAsJsonArray("likers");
		likers.remove(new JsonPrimitive(me));
		if (like) {
			likers.add(me);
		}
		return new JsonObject();
	}

	// ---- the calls no screen uses: sign-in by name and password, coupons, discounts, set meals, dishes, menus,
	// events, cities, nearby restaurants, check-ins, likes, profile, mobile, avatar, wares, the app's version; the
	// backend host of ArticlesDaoImpl and the coordinate service. Seeds and state: data/food_more.json ----

	static final String BACKEND = "apiv2.backend.example";
	/** passwords by member name, coupons, discounts, tickets, categorys, dishes, menus, events, citys, wares, the
	 * app's version; and what the requests leave: subscriptions, likes, check-ins, the codes sent by SMS */
	static JsonObject more;

	static {
		// member/createuser also registers a name with a password (GetWebServiceData.createUser)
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

	/** the replies that are not {"success","result"} on the API host: the app's version, the backend host's articles
	 * and the coordinate service */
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
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : more.getAsJsonArray(name)) {
			out.add(e.getAsJsonObject());
		}
		return out;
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
		String id = String.valueOf(given(r, key));
		for (JsonObject o : items(name)) {
			if (id.equals(str(o, key))) {
				return o;
			}
		}
		return null;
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
			JsonObject dish = null;
			for (JsonObject d : items("dishes")) {
				dish = id.equals(str(d, "oid")) ? d : dish;
			}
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
		JsonObject member = new JsonObject();
		member.addProperty("oid", "m" + (data.getAsJsonArray("members").size() + 1));
		member.addProperty("uname", name);
		member.addProperty("nickName", name);
		member.addProperty("icon", "");
		data.getAsJsonArray("members").add(member);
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
}
