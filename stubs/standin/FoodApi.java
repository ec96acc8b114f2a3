/*
 * Stand-in for the food sub-app's API server (Constantss.api_url = http://apiv2.service.example/). Paths are
 * api/<module>/<action> with the endings the code sends (/type/json, /type/josn, /json); each module/action is answered
 * by its entry in ACTIONS (later parts add theirs there). State: members with their access tokens, tags, restaurants
 * and articles, seeded from data/food.json and changed by the requests. Replies are {"success":"true","result":...},
 * or {"success":"false"} when an action returns null. The access token is read bare or in quotes, as the code sends it;
 * a token that is not known reads as a guest's.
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

	// ---- "我的"（用户、喜欢的美食、收藏的餐厅、预订）、美食详情与评论、分享美食 ----

	static {
		ACTIONS.put("member/getuser", FoodApi::user);
		ACTIONS.put("article/myFavorite", FoodApi::lovedArticles);
		ACTIONS.put("restaurant/favorites", FoodApi::favoriteRestaurants);
		ACTIONS.put("restaurant/reservations", FoodApi::reservations);
		ACTIONS.put("article/getArticle", FoodApi::oneArticle);
		ACTIONS.put("article/getArticleComments", FoodApi::articleComments);
		ACTIONS.put("article/createArticleComment", FoodApi::commentArticle);
		ACTIONS.put("article/createArticle", FoodApi::createArticle);
		// 选地址用的附近餐厅：餐厅部分若已答这个请求，用它的
		ACTIONS.putIfAbsent("restaurant/restaurants", FoodApi::nearRestaurants);
	}

	/** the photo posted with each new article, by its key */
	public static final Map<String, byte[]> photos = new HashMap<String, byte[]>();

	/** back to the seed data (for tests that change it) */
	public static synchronized void reset() {
		data = null;
		photos.clear();
	}

	/** a list of data/food_me.json (the orders), kept in data beside the others */
	static List<JsonObject> meList(String name) throws IOException {
		if (!data.has(name)) {
			data.add(name, StandInServer.data("food_me.json").getAsJsonObject().get(name));
		}
		return list(name);
	}

	static String now() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
	}

	/** the caller's member: oid, nickName, icon; none for a guest */
	static JsonElement user(Request r) {
		JsonObject m = find("members", "oid", me(r));
		if (m == null) {
			return null;
		}
		JsonObject out = new JsonObject();
		for (String k : new String[] { "oid", "nickName", "icon" }) {
			out.addProperty(k, str(m, k));
		}
		return out;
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
				JsonObject f = new JsonObject();
				f.addProperty("oid", str(rest, "oid") + "-" + me);
				f.addProperty("userid", me);
				f.addProperty("restid", str(rest, "oid"));
				for (String k : new String[] { "name", "address", "picture", "averageComsume" }) {
					f.addProperty(k, str(rest, k));
				}
				f.add("location", rest.get("location"));
				JsonObject of = new JsonObject();
				of.addProperty("oid", str(rest, "oid"));
				of.addProperty("name", str(rest, "name"));
				f.add("rest", of);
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
		for (JsonObject o : meList("orders")) {
			if (me.equals(str(o, "member"))) {
				JsonObject rest = find("restaurants", "oid", str(o, "restid"));
				JsonObject out = new JsonObject();
				for (String k : new String[] { "id", "status", "attime", "peoplenum", "cname", "cphone" }) {
					out.addProperty(k, str(o, k));
				}
				out.addProperty("resName", str(rest, "name"));
				out.addProperty("resAddress", str(rest, "address"));
				items.add(out);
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
		for (JsonElement e : a.getAsJsonArray("comments")) {
			JsonObject c = e.getAsJsonObject();
			JsonObject m = find("members", "oid", str(c, "userid"));
			JsonObject out = new JsonObject();
			for (String k : new String[] { "oid", "userid", "content", "createdTime" }) {
				out.addProperty(k, str(c, k));
			}
			out.addProperty("nickName", str(m, "nickName"));
			out.addProperty("icon", str(m, "icon"));
			items.add(0, out);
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

	/** a member posts an article: multipart restid (optional), restname, content and the photo file */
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

	/** restaurants whose name or address has the keywords, nearest to longitude/latitude first; 10 a page */
	static JsonElement nearRestaurants(Request r) {
		String keywords = param(r, "keywords");
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject rest : list("restaurants")) {
			if (keywords == null || str(rest, "name").contains(keywords) || str(rest, "address").contains(keywords)) {
				JsonObject o = new JsonObject();
				for (String k : new String[] { "oid", "name", "phone", "address", "picture", "averageComsume", "description", "isReservation" }) {
					o.addProperty(k, str(rest, k));
				}
				o.add("location", rest.get("location"));
				o.addProperty("favoriteCount", rest.getAsJsonArray("favorites").size() + "");
				items.add(o);
			}
		}
		try {
			double lng = Double.parseDouble(param(r, "longitude")), lat = Double.parseDouble(param(r, "latitude"));
			items.sort(java.util.Comparator.comparingDouble(o -> {
				JsonObject l = o.getAsJsonObject("location");
				return Math.hypot(Double.parseDouble(str(l, "longitude")) - lng, Double.parseDouble(str(l, "latitude")) - lat);
			}));
		} catch (RuntimeException e) {
			// 没有位置：原来的顺序
		}
		return page(r, items, "restaurants", 10);
	}
}
