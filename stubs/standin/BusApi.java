/*
 * Stand-in for the bus service at Constant.URL (bus.service.example/Service.ashx: method=GetBusLineDetail with Guid,
 * method=GetBusStationDetail with NoteGuid) over the seeded lines and stations of data/bus.json, and for the bus
 * favourites of the app's own service (Constant.IP + "bus/store/createstation|createline|deletestation|deleteline",
 * kept per uid in memory).
 */
package standin;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BusApi implements StandInServer.Service {

	/** favourites: uid -> keyword -> "station"|"line" and its fields */
	public static final Map<String, Map<String, Map<String, String>>> STORE = new ConcurrentHashMap<>();

	private final Map<String, JsonObject> stations = new LinkedHashMap<>();
	private final Map<String, JsonObject> lines = new LinkedHashMap<>();

	public BusApi() {
		try {
			JsonObject seed = StandInServer.data("bus.json").getAsJsonObject();
			for (JsonElement s : seed.getAsJsonArray("stations")) {
				stations.put(s.getAsJsonObject().get("NoteGuid").getAsString(), s.getAsJsonObject());
			}
			for (JsonElement l : seed.getAsJsonArray("lines")) {
				lines.put(l.getAsJsonObject().get("Guid").getAsString(), l.getAsJsonObject());
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean handle(Request r) throws IOException {
		if (r.host.equals("bus.service.example") && r.path.equals("/Service.ashx")) {
			String method = String.valueOf(r.param("method"));
			if (method.equals("GetBusLineDetail")) {
				r.reply(lineDetail(r.param("Guid")).toString());
				return true;
			}
			if (method.equals("GetBusStationDetail")) {
				r.reply(stationDetail(r.param("NoteGuid")).toString());
				return true;
			}
			r.reply(result("1", "未知的方法", null).toString());
			return true;
		}
		if (r.host.equals("app.service.example") && r.path.startsWith("/bus/store/")) {
			String uid = r.param("uid");
			if (uid == null || uid.equals("0") || r.param("sign") == null) {
				r.reply("{\"errorCode\":\"1\",\"errorMsg\":\"请先登录\"}");
				return true;
			}
			Map<String, Map<String, String>> mine = STORE.computeIfAbsent(uid, k -> new ConcurrentHashMap<>());
			String name = r.path.substring("/bus/store/".length());
			String keyword = String.valueOf(r.param("keyword"));
			if (name.startsWith("create")) {
				Map<String, String> fav = new LinkedHashMap<>(r.params);
				fav.remove("uid");
				fav.remove("sign");
				fav.put("category", name.equals("createline") ? "line" : "station");
				mine.put(keyword, fav);
			} else if (mine.containsKey(keyword)
					&& mine.get(keyword).get("category").equals(name.equals("deleteline") ? "line" : "station")) {
				mine.remove(keyword);
			}
			r.reply("{\"errorCode\":\"0\",\"errorMsg\":\"\"}");
			return true;
		}
		return false;
	}

	/** the stops of a line, in order */
	private JsonObject lineDetail(String guid) {
		JsonObject line = lines.get(guid);
		if (line == null) {
			return result("1", "没有找到该线路", new JsonObject());
		}
		JsonArray stops = new JsonArray();
		int i = 0;
		for (JsonElement code : line.getAsJsonArray("stops")) {
			JsonObject station = stations.get(code.getAsString());
			JsonObject stop = new JsonObject();
			stop.addProperty("SGuid", guid + "-" + (++i));
			stop.addProperty("SName", station.get("Name").getAsString());
			stop.addProperty("SCode", code.getAsString());
			stop.addProperty("BusInfo", line.get("BusInfo").getAsString());
			stop.addProperty("InTime", line.get("InTime").getAsString());
			stop.addProperty("OutTime", line.get("OutTime").getAsString());
			stops.add(stop);
		}
		JsonObject data = new JsonObject();
		data.add("StandInfo", stops);
		return result("0", "", data);
	}

	/** the lines that stop at a station */
	private JsonObject stationDetail(String noteGuid) {
		JsonObject station = stations.get(noteGuid);
		if (station == null) {
			return result("1", "没有找到该站点", new JsonArray());
		}
		JsonArray found = new JsonArray();
		for (JsonObject line : lines.values()) {
			for (JsonElement code : line.getAsJsonArray("stops")) {
				if (code.getAsString().equals(noteGuid)) {
					JsonObject item = new JsonObject();
					for (String key : new String[] { "Guid", "LDirection", "LName", "DBusCard", "InTime", "LDirect" }) {
						item.add(key, line.get(key));
					}
					item.addProperty("SName", station.get("Name").getAsString());
					found.add(item);
				}
			}
		}
		return result("0", "", found);
	}

	private static JsonObject result(String code, String msg, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("errorCode", code);
		o.addProperty("errorMsg", msg);
		if (data != null) {
			o.add("data", data);
		}
		return o;
	}
}
