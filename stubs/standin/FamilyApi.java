/*
 * Stand-in server (see StandInServer): the family (家园) service of the app's API under Constant.IP
 * (http://app.service.example/): estate/info/* (decoration companies, material brands, details, search, favourites,
 * signed-up activities, comments), estatenews/main/newsBannerList and the pages that the banners
 * (estatenews/news/<id>.html) and the activities (estate/huodong/<id>.html) link to. Seeded from data/family.json; lists
 * are paged 20 a page, search filters by keyword, favourites and comments are kept in memory. uid-bound calls check
 * sign = md5(uid).
 */
package standin;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class FamilyApi implements StandInServer.Service {

	static final int PAGE_SIZE = 20;
	private static final String[] ITEM_FIELDS = { "id", "type", "title", "attr", "tel", "addr", "logo_img" };

	private JsonObject db;
	private int nextCommentId;

	@Override
	public boolean handle(Request r) throws IOException {
		if (!"app.service.example".equals(r.host) || !(r.path.startsWith("/estate/info/") || r.path.equals("/estatenews/main/newsBannerList")
				|| r.path.matches("/(estatenews/news|estate/huodong)/[^/]+\\.html"))) {
			return false;
		}
		synchronized (this) {
			if (db == null) {
				db = StandInServer.data("family.json").getAsJsonObject();
				nextCommentId = array("comments").size() + 1;
			}
			if (r.path.endsWith(".html")) {
				page(r);
			} else {
				r.reply(answer(r, r.path.substring(r.path.lastIndexOf('/') + 1)).toString());
			}
		}
		return true;
	}

	private JsonObject answer(Request r, String call) {
		switch (call) {
		case "jiazhuang":
			return list(items(array("companies"), x -> true), r);
		case "jiancai":
			return list(items(array("brands"), x -> true), r);
		case "tj_jiazhuang":
			return data(items(array("companies"), x -> x.has("tj") && x.get("tj").getAsBoolean()));
		case "tj_jiancai":
			return data(items(array("brands"), x -> x.has("tj") && x.get("tj").getAsBoolean()));
		case "search": {
			String keyword = String.valueOf(r.param("keyword")).trim();
			Predicate<JsonObject> match = x -> !keyword.isEmpty() && (text(x, "title").contains(keyword) || text(x, "attr").contains(keyword));
			List<JsonObject> found = items(array("companies"), match);
			found.addAll(items(array("brands"), match));
			return list(found, r);
		}
		case "show": {
			JsonObject item = item(r.param("id"));
			if (item == null) {
				return data(JsonNull.INSTANCE);
			}
			JsonObject detail = item.deepCopy();
			detail.remove("tj");
			detail.addProperty("dpnum", String.valueOf(comments(item.get("id").getAsString(), "").size()));
			return data(detail);
		}
		case "newsBannerList": {
			JsonArray banners = new JsonArray();
			for (JsonElement e : array("banners")) {
				if (text(e.getAsJsonObject(), "channelId").equals(r.param("channelId"))) {
					banners.add(e);
				}
			}
			JsonObject result = error("0", "");
			result.add("data", banners);
			return result;
		}
		case "getcomment": {
			List<JsonObject> top = comments(r.param("tid"), "");
			List<JsonObject> shown = new ArrayList<JsonObject>();
			for (int i = top.size() - 1; i >= 0; i--) { // 最新的在前
				JsonObject c = copy(top.get(i), "id", "adduser", "addtime", "content");
				JsonArray huifu = new JsonArray();
				for (JsonObject reply : comments(r.param("tid"), text(c, "id"))) {
					huifu.add(copy(reply, "adduser", "addtime", "content"));
				}
				c.add("huifu", huifu);
				shown.add(c);
			}
			return list(shown, r);
		}
		default:
			return user(r, call);
		}
	}

	/** the page that a banner or a company's / brand's activity (huodong) links to: its title (name) and text */
	private void page(Request r) throws IOException {
		JsonArray pages = array("banners").deepCopy();
		for (String name : new String[] { "companies", "brands" }) {
			for (JsonElement e : array(name)) {
				if (e.getAsJsonObject().has("huodong")) {
					pages.add(e.getAsJsonObject().get("huodong"));
				}
			}
		}
		for (JsonElement e : pages) {
			JsonObject p = e.getAsJsonObject();
			if (text(p, "link").equals("http://" + r.host + r.path)) {
				r.reply(200, "text/html;charset=UTF-8", ("<html><head><meta charset=\"UTF-8\"></head><body><h3>" + text(p, p.has("name") ? "name" : "title")
						+ "</h3><p>" + text(p, "content") + "</p></body></html>").getBytes("UTF-8"));
				return;
			}
		}
		r.reply(404, "text/html;charset=UTF-8", ("<html><body>" + (r.path.startsWith("/estate/") ? "活动" : "新闻") + "不存在</body></html>").getBytes("UTF-8"));
	}

	/** calls of a signed-in user: uid and sign = md5(uid) */
	private JsonObject user(Request r, String call) {
		String uid = r.param("uid");
		if (uid == null || "0".equals(uid) || !md5(uid).equals(r.param("sign"))) {
			return error("2", "签名错误");
		}
		String tid = r.param("tid");
		switch (call) {
		case "myfav": {
			List<JsonObject> favs = new ArrayList<JsonObject>();
			JsonArray all = array("favourites");
			for (int i = all.size() - 1; i >= 0; i--) {
				JsonObject f = all.get(i).getAsJsonObject();
				JsonObject item = item(text(f, "tid"));
				if (uid.equals(text(f, "uid")) && item != null) {
					favs.add(copy(item, ITEM_FIELDS));
				}
			}
			return list(favs, r);
		}
		case "myhuodong": {
			List<JsonObject> signups = new ArrayList<JsonObject>();
			for (JsonElement e : array("signups")) {
				if (uid.equals(text(e.getAsJsonObject(), "uid"))) {
					signups.add(copy(e.getAsJsonObject(), "title", "event_time", "img", "link"));
				}
			}
			return list(signups, r);
		}
		case "isfav": {
			JsonObject status = new JsonObject();
			status.addProperty("status", favourite(uid, tid) >= 0 ? "1" : "0");
			return data(status);
		}
		case "addfav":
			if (item(tid) == null) {
				return error("1", "没有这一项");
			}
			if (favourite(uid, tid) < 0) {
				JsonObject f = new JsonObject();
				f.addProperty("uid", uid);
				f.addProperty("tid", tid);
				array("favourites").add(f);
			}
			return error("0", "");
		case "delfav": {
			int index = favourite(uid, tid);
			if (index >= 0) {
				array("favourites").remove(index);
			}
			return error("0", "");
		}
		case "submitcomment": {
			String content = r.param("content") == null ? "" : r.param("content").trim();
			String pid = r.param("pid") == null ? "" : r.param("pid");
			if (item(tid) == null) {
				return error("1", "没有这一项");
			}
			if (content.isEmpty()) {
				return error("3", "评论内容不能为空");
			}
			if (!pid.isEmpty() && comments(tid, "").stream().noneMatch(c -> pid.equals(text(c, "id")))) {
				return error("4", "回复的评论不存在");
			}
			JsonObject c = new JsonObject();
			c.addProperty("id", String.valueOf(nextCommentId++));
			c.addProperty("tid", tid);
			c.addProperty("pid", pid);
			c.addProperty("adduser", r.param("adduser"));
			c.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			c.addProperty("content", content);
			array("comments").add(c);
			return error("0", "");
		}
		default:
			return error("404", "no stand-in for " + call);
		}
	}

	private JsonArray array(String name) {
		return db.getAsJsonArray(name);
	}

	private static String text(JsonObject o, String name) {
		return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
	}

	private static JsonObject copy(JsonObject o, String... names) {
		JsonObject c = new JsonObject();
		for (String name : names) {
			if (o.has(name)) {
				c.add(name, o.get(name));
			}
		}
		return c;
	}

	/** list items (the fields the lists show) of the entries that match */
	private static List<JsonObject> items(JsonArray all, Predicate<JsonObject> match) {
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonElement e : all) {
			if (match.test(e.getAsJsonObject())) {
				items.add(copy(e.getAsJsonObject(), ITEM_FIELDS));
			}
		}
		return items;
	}

	/** a company or brand by id */
	private JsonObject item(String id) {
		for (String name : new String[] { "companies", "brands" }) {
			for (JsonElement e : array(name)) {
				if (text(e.getAsJsonObject(), "id").equals(id)) {
					return e.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/** comments on tid under pid ("" = top level), oldest first */
	private List<JsonObject> comments(String tid, String pid) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : array("comments")) {
			JsonObject c = e.getAsJsonObject();
			if (text(c, "tid").equals(tid) && text(c, "pid").equals(pid)) {
				found.add(c);
			}
		}
		return found;
	}

	private int favourite(String uid, String tid) {
		JsonArray all = array("favourites");
		for (int i = 0; i < all.size(); i++) {
			if (uid.equals(text(all.get(i).getAsJsonObject(), "uid")) && text(all.get(i).getAsJsonObject(), "tid").equals(tid)) {
				return i;
			}
		}
		return -1;
	}

	/** {data:[...]} with the page asked for (page from 1) */
	private static JsonObject list(List<JsonObject> all, Request r) {
		int page = 1;
		try {
			page = Math.max(1, Integer.parseInt(r.param("page")));
		} catch (NumberFormatException e) {
			// 没有页码：第一页
		}
		JsonArray data = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
			data.add(all.get(i));
		}
		return data(data);
	}

	private static JsonObject data(Object data) {
		JsonObject o = new JsonObject();
		if (data instanceof List) {
			JsonArray a = new JsonArray();
			for (Object x : (List<?>) data) {
				a.add((JsonElement) x);
			}
			o.add("data", a);
		} else {
			o.add("data", (JsonElement) data);
		}
		return o;
	}

	private static JsonObject error(String code, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("errorCode", code);
		o.addProperty("errorMsg", message);
		return o;
	}

	static String md5(String text) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
