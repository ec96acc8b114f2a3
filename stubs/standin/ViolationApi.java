/*
 * Stand-in for the traffic violation services: the traffic service (api.trafficsvc.example/api/violate/...: vehicle and
 * driving licence lookups, violation searches and images, ads, driver's necessities, car types, gas stations), the ad
 * portal (ads.portal.example:8001/api/default, QueryAd), the complaint service (complaints.portal.example) and, under
 * Constant.IP, the user's saved licences and cars (urecord/violation/*) and the usage log (log/writelog03). Seeded from
 * data/violation.json; gas stations, complaints and saved records change in memory.
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ViolationApi implements StandInServer.Service {

	private final JsonObject seed;
	private final List<JsonObject> gas = new ArrayList<>();
	private final List<JsonObject> complaints = new ArrayList<>();
	/** uid -> {licence:[...], car:[...]} */
	private final Map<String, JsonObject> records = new ConcurrentHashMap<>();

	public ViolationApi() {
		try {
			seed = StandInServer.data("violation.json").getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		for (JsonElement g : seed.getAsJsonArray("gasStations")) {
			gas.add(g.getAsJsonObject());
		}
	}

	@Override
	public synchronized boolean handle(Request r) throws IOException {
		JsonObject body = r.body.startsWith("{") ? JsonParser.parseString(r.body).getAsJsonObject() : new JsonObject();
		if (r.host.equals("api.trafficsvc.example") && r.path.startsWith("/api/violate/")) {
			String name = r.path.substring("/api/violate/".length());
			if (name.startsWith("post")) {
				r.reply(violate(body).toString());
			} else if (name.equals("ad/getAdInfo/")) {
				r.reply(seed.get("ads").toString());
			} else if (name.equals("driver/getDriverdefault")) {
				r.reply(seed.get("driverTitles").toString());
			} else if (name.equals("driver/getDriverInfo")) {
				List<JsonObject> found = new ArrayList<>();
				for (JsonElement d : seed.getAsJsonArray("driverInfo")) {
					if (d.getAsJsonObject().get("type").getAsInt() == num(body, "type")) {
						found.add(d.getAsJsonObject());
					}
				}
				r.reply(page(found, body).toString());
			} else if (name.equals("driver/getCarType")) {
				r.reply(carTypes(text(body, "pinpai")).toString());
			} else if (name.equals("driver/searchGasStation")) {
				r.reply(searchGas(body, false).toString());
			} else if (name.equals("driver/searchGASByDistance")) {
				JsonObject o = new JsonObject();
				boolean located = num(body, "lat") != 0 && num(body, "lng") != 0;
				o.addProperty("errormsg", located ? "" : "无法获取当前位置");
				if (located) {
					o.add("gasstation", searchGas(body, true));
				}
				r.reply(o.toString());
			} else if (name.equals("driver/addGasStation") || name.equals("driver/editGasStation")) {
				r.reply(saveGas(body, name.equals("driver/addGasStation")).toString());
			} else {
				return false;
			}
			return true;
		}
		if (r.host.equals("ads.portal.example") && r.path.equals("/api/default") && "QueryAd".equals(r.param("method"))) {
			JsonObject o = new JsonObject();
			JsonArray list = new JsonArray();
			for (JsonElement a : seed.getAsJsonArray("ads")) {
				if (a.getAsJsonObject().get("Position").getAsString().equals(r.param("Position"))
						&& a.getAsJsonObject().get("App").getAsString().equals(r.param("App"))) {
					list.add(a);
				}
			}
			o.addProperty("Position", r.param("Position"));
			o.add("list", list);
			r.reply(o.toString());
			return true;
		}
		if (r.host.equals("complaints.portal.example") && r.path.equals("/api/complain/submitComplaint")) {
			JsonObject o = new JsonObject();
			String msg = text(body, "content").trim().isEmpty() ? "请填写申诉内容"
					: violation("JDSBH", text(body, "jdsbh")) == null ? "决定书编号有误" : "";
			if (msg.isEmpty()) {
				complaints.add(body);
			}
			o.addProperty("success", msg.isEmpty() ? "1" : "0");
			o.addProperty("msg", msg);
			r.reply(o.toString());
			return true;
		}
		if (r.host.equals("app.service.example") && r.path.equals("/log/writelog03")) {
			r.reply("{\"errorCode\":\"0\"}");
			return true;
		}
		if (r.host.equals("app.service.example") && r.path.startsWith("/urecord/violation/")) {
			r.reply(record(r, r.path.substring("/urecord/violation/".length())));
			return true;
		}
		return false;
	}

	/** the post* calls, by their action */
	private JsonObject violate(JsonObject body) {
		String action = text(body, "action");
		JsonObject p = body.has("params") ? body.getAsJsonObject("params") : new JsonObject();
		JsonObject o = new JsonObject();
		JsonArray result = new JsonArray();
		String error = "";
		if (action.equals("getVLByRecord") || action.equals("getVLByCode")) {
			JsonObject v = action.equals("getVLByCode") ? find("vehicles", "ZXBH", text(p, "ZXBH")) : vehicle(p);
			error = v != null ? "" : action.equals("getVLByCode") ? "行驶证证芯编号有误，未查询到机动车信息" : "号牌号码或车辆识别代号有误，未查询到机动车信息";
			if (v != null) {
				result.add(v);
			}
		} else if (action.equals("getDLByRecord") || action.equals("getDLByCode")) {
			JsonObject d = action.equals("getDLByCode") ? find("drivers", "zxbh", text(p, "ZXBH")) : driver(p);
			error = d != null ? "" : action.equals("getDLByCode") ? "驾驶证证芯编号有误，未查询到驾驶证信息" : "身份证明号码或档案编号有误，未查询到驾驶证信息";
			if (d != null) {
				result.add(d);
			}
		} else if (action.equals("searchDriverViolate")) {
			boolean byCar = num(p, "type") == 3;
			JsonObject who = byCar ? vehicle(p) : driver(p);
			error = who != null ? "" : byCar ? "号牌号码或车辆识别代号有误" : "驾驶证号或档案编号有误";
			if (who != null) {
				List<JsonObject> found = new ArrayList<>();
				for (JsonElement v : seed.getAsJsonArray("violations")) {
					JsonObject vo = v.getAsJsonObject();
					if (byCar ? vo.get("HPHM").equals(who.get("HPHM")) : vo.get("JSZH").equals(who.get("sfzmhm"))) {
						found.add(vo);
					}
				}
				result = page(found, p).getAsJsonArray("detail");
			}
		} else if (action.equals("searchViolateImage")) {
			JsonObject v = violation("ID", text(p, "ID"));
			o.addProperty("errormsg", v == null ? "没有该违章的图片" : "");
			if (v != null) {
				o.addProperty("img", "http://img.backend.example/violate/" + v.get("ID").getAsString() + ".png");
			}
			return o;
		} else {
			error = "参数错误";
		}
		o.addProperty("errormsg", error);
		o.add("result", error.isEmpty() ? result : null);
		return o;
	}

	private JsonObject vehicle(JsonObject p) {
		JsonObject v = find("vehicles", "HPHM", text(p, "HPHM"));
		String frame = text(p, "CLSBDH");
		return v != null && !frame.isEmpty() && v.get("CLSBDH").getAsString().endsWith(frame) ? v : null;
	}

	private JsonObject driver(JsonObject p) {
		JsonObject d = find("drivers", "sfzmhm", p.has("SFZMHM") ? text(p, "SFZMHM") : text(p, "JSZH"));
		return d != null && d.get("dabh").getAsString().equals(text(p, "DABH")) ? d : null;
	}

	private JsonObject violation(String key, String value) {
		return find("violations", key, value);
	}

	private JsonObject find(String list, String key, String value) {
		for (JsonElement e : seed.getAsJsonArray(list)) {
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** the brands, or the models of one brand */
	private JsonArray carTypes(String pinpai) {
		JsonArray list = new JsonArray();
		for (Map.Entry<String, JsonElement> brand : seed.getAsJsonObject("carTypes").entrySet()) {
			if (pinpai.isEmpty()) {
				JsonObject o = new JsonObject();
				o.addProperty("pinpai", brand.getKey());
				list.add(o);
			} else if (brand.getKey().equals(pinpai)) {
				for (JsonElement model : brand.getValue().getAsJsonArray()) {
					JsonObject o = new JsonObject();
					o.addProperty("pinpai", pinpai);
					o.add("xinghao", model);
					list.add(o);
				}
			}
		}
		return list;
	}

	/** by price of the chosen oil (93 if none), or by distance within the given range */
	private JsonObject searchGas(JsonObject p, boolean byDistance) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject g : gas) {
			JsonObject o = g.deepCopy();
			o.addProperty("distance", distance(num(p, "lat"), num(p, "lng"), num(g, "lat"), num(g, "lng")));
			if (!byDistance || num(p, "distance") <= 0 || num(o, "distance") <= num(p, "distance")) {
				found.add(o);
			}
		}
		String price = "price" + (text(p, "oiltype").isEmpty() ? "93" : text(p, "oiltype"));
		// a station without a price for that oil comes last
		found.sort(Comparator.comparingDouble(o -> byDistance ? num(o, "distance") : o.has(price) ? num(o, price) : Double.MAX_VALUE));
		return page(found, p);
	}

	private JsonObject saveGas(JsonObject p, boolean add) {
		JsonObject o = new JsonObject();
		JsonObject station = null;
		if (add) {
			if (text(p, "name").trim().isEmpty()) {
				o.addProperty("errormsg", "加油站名称不能为空");
				return o;
			}
			station = new JsonObject();
			int id = 0;
			for (JsonObject g : gas) {
				id = Math.max(id, g.get("id").getAsInt());
			}
			station.addProperty("id", id + 1);
			gas.add(station);
		} else {
			for (JsonObject g : gas) {
				if (g.get("id").getAsInt() == num(p, "id")) {
					station = g;
				}
			}
			if (station == null) {
				o.addProperty("errormsg", "该加油站不存在");
				return o;
			}
		}
		for (String key : new String[] { "name", "address", "lat", "lng", "price93", "price97", "price0" }) {
			// an edit sends every field; unset coordinates (0) keep the old ones
			if (!text(p, key).isEmpty() && !text(p, key).matches("0(\\.0)?")) {
				station.add(key, p.get(key));
			}
		}
		o.addProperty("errormsg", "");
		o.add("id", station.get("id"));
		return o;
	}

	/** createlicence, deletelicence, createcar, deletecar and getrecord of a signed-in user */
	private String record(Request r, String name) {
		String uid = r.param("uid");
		if (uid == null || uid.equals("0") || r.param("sign") == null) {
			return "{\"errorCode\":\"1\",\"errorMsg\":\"请先登录\"}";
		}
		JsonObject mine = records.computeIfAbsent(uid, k -> {
			JsonObject o = new JsonObject();
			o.add("licence", new JsonArray());
			o.add("car", new JsonArray());
			return o;
		});
		String list = name.endsWith("licence") ? "licence" : "car";
		String key = list.equals("licence") ? "licence" : "chepaihao";
		if (name.startsWith("create") || name.startsWith("delete")) {
			JsonArray items = mine.getAsJsonArray(list);
			for (int i = items.size() - 1; i >= 0; i--) {
				if (text(items.get(i).getAsJsonObject(), key).equals(r.param(key))) {
					items.remove(i);
				}
			}
			if (name.startsWith("create")) {
				JsonObject item = new JsonObject();
				for (Map.Entry<String, String> e : r.params.entrySet()) {
					if (!e.getKey().equals("uid") && !e.getKey().equals("sign")) {
						item.addProperty(e.getKey(), e.getValue());
					}
				}
				items.add(item);
			}
			return "{\"errorCode\":\"0\",\"errorMsg\":\"\"}";
		}
		JsonObject o = new JsonObject();
		o.add("data", mine);
		return o.toString();
	}

	/** detail: the items from start to end (1-based, both included; all when end is not set), num: all items */
	private static JsonObject page(List<JsonObject> items, JsonObject p) {
		int start = Math.max(1, (int) num(p, "start"));
		int end = num(p, "end") >= start ? (int) num(p, "end") : items.size();
		JsonArray detail = new JsonArray();
		for (int i = start - 1; i < Math.min(end, items.size()); i++) {
			detail.add(items.get(i));
		}
		JsonObject o = new JsonObject();
		o.addProperty("num", items.size());
		o.add("detail", detail);
		return o;
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static double num(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
	}

	private static int distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return (int) Math.round(6371000 * 2 * Math.asin(Math.sqrt(a)));
	}
}
