/*
 * Stand-in for the app's own API under Constant.IP (host app.service.example), its flight search and phone directory:
 * flights/search/get_city (the cities), flights/search/get_flights (the flights of a route on a date, the cheapest
 * cabin of each, narrowed to one cabin by "seat", to a time slot by "begintime" (e.g. "0612": 06:00 to 12:00), to a
 * company by "aircode" and to a model by "equip", with the slots, companies, models and cabins of the route's flights
 * that day as "choose"; with "flightnum", that one flight's cabins), mnumber/main/list (the categories) and
 * mnumber/main/sublist (the numbers of category "pid"). Replies are {data: ...}. Seeded from
 * data/plane.json (flights run on the weekdays in "days", 1 = Monday) and data/number.json.
 */
package standin;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class PlaneNumberApi implements StandInServer.Service {

	private JsonObject plane, number;

	@Override
	public boolean handle(Request r) throws IOException {
		if (!r.host.equals("app.service.example")) {
			return false;
		}
		synchronized (this) {
			if (plane == null) {
				plane = StandInServer.data("plane.json").getAsJsonObject();
				number = StandInServer.data("number.json").getAsJsonObject();
			}
		}
		JsonElement data;
		switch (r.path) {
		case "/flights/search/get_city":
			data = plane.get("cities");
			break;
		case "/flights/search/get_flights":
			data = flights(r);
			break;
		case "/mnumber/main/list":
			data = number.get("list");
			break;
		case "/mnumber/main/sublist":
			JsonArray numbers = new JsonArray();
			for (JsonElement e : number.getAsJsonArray("sublist")) {
				if (text(e, "pid").equals(r.param("pid"))) {
					numbers.add(e);
				}
			}
			data = numbers;
			break;
		default:
			return false;
		}
		JsonObject reply = new JsonObject();
		reply.add("data", data);
		r.reply(reply.toString());
		return true;
	}

	/** {list_data: rows by departure time, choose: the filter options of the route's flights that day} */
	private JsonObject flights(Request r) {
		String seat = r.param("seat"), flightnum = r.param("flightnum"), begintime = r.param("begintime");
		int weekday = weekday(r.param("flydate"));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		JsonObject aircode = new JsonObject();
		List<String> times = new ArrayList<String>();
		JsonArray equip = new JsonArray(), seats = new JsonArray();
		for (JsonElement e : plane.getAsJsonArray("flights")) {
			JsonObject f = e.getAsJsonObject();
			if (weekday == 0 || !text(f, "from").equals(r.param("fromcity")) || !text(f, "to").equals(r.param("arricity"))
					|| !text(f, "days").contains(String.valueOf(weekday))
					|| (!blank(flightnum) && !text(f, "flightnum").equals(flightnum))) {
				continue;
			}
			times.add(text(f, "fly_time"));
			JsonObject company = new JsonObject();
			company.addProperty("name", text(plane.getAsJsonObject("airlines"), text(f, "aircode")));
			company.addProperty("code", text(f, "aircode"));
			aircode.add(text(f, "aircode"), company);
			if (!equip.contains(f.get("equip"))) {
				equip.add(f.get("equip"));
			}
			for (JsonElement c : f.getAsJsonArray("cabins")) {
				if (!seats.contains(c.getAsJsonObject().get("seat"))) {
					seats.add(c.getAsJsonObject().get("seat"));
				}
			}
			if ((!blank(begintime) && !inSlot(text(f, "fly_time"), begintime))
					|| (!blank(r.param("aircode")) && !text(f, "aircode").equals(r.param("aircode")))
					|| (!blank(r.param("equip")) && !text(f, "equip").equals(r.param("equip")))) {
				continue;
			}
			JsonObject cheapest = null;
			for (JsonElement c : f.getAsJsonArray("cabins")) {
				if (!blank(seat) && !text(c, "seat").equals(seat)) {
					continue;
				}
				if (!blank(flightnum)) {
					rows.add(row(f, c.getAsJsonObject()));
				} else if (cheapest == null || price(c) < price(cheapest)) {
					cheapest = c.getAsJsonObject();
				}
			}
			if (blank(flightnum) && cheapest != null) {
				rows.add(row(f, cheapest));
			}
		}
		rows.sort(Comparator.comparing((JsonObject row) -> text(row, "fly_time")));
		JsonArray list = new JsonArray();
		for (JsonObject row : rows) {
			list.add(row);
		}
		JsonArray slots = new JsonArray();
		for (JsonElement slot : plane.getAsJsonArray("fly_time")) {
			if (times.stream().anyMatch(time -> inSlot(time, text(slot, "code")))) {
				slots.add(slot);
			}
		}
		JsonObject choose = new JsonObject();
		choose.add("fly_time", slots);
		choose.add("aircode", aircode);
		choose.add("equip", equip);
		choose.add("seat", seats);
		JsonObject data = new JsonObject();
		data.add("list_data", list);
		data.add("choose", choose);
		return data;
	}

	private JsonObject row(JsonObject f, JsonObject cabin) {
		JsonObject row = new JsonObject();
		for (String key : new String[] { "fly_time", "arr_time", "aircode", "flightnum", "equip" }) {
			row.add(key, f.get(key));
		}
		row.addProperty("fly_port", city(text(f, "from")));
		row.addProperty("arr_port", city(text(f, "to")));
		row.addProperty("airlines", text(plane.getAsJsonObject("airlines"), text(f, "aircode")));
		for (String key : new String[] { "seatcode", "seat", "price", "leftnum" }) {
			row.add(key, cabin.get(key));
		}
		return row;
	}

	private String city(String iata) {
		for (JsonElement c : plane.getAsJsonArray("cities")) {
			if (text(c, "iata_id").equals(iata)) {
				return text(c, "title");
			}
		}
		return iata;
	}

	/** 1 (Monday) … 7 (Sunday) for a "yyyy.MM.dd" date from today on; 0 for a past or unreadable date */
	private static int weekday(String flydate) {
		Calendar day = Calendar.getInstance(), today = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
		try {
			day.setTime(format.parse(String.valueOf(flydate)));
			today.setTime(format.parse(format.format(today.getTime())));
		} catch (ParseException e) {
			return 0;
		}
		return day.before(today) ? 0 : (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
	}

	/** whether an "HH:mm" time lies in a slot such as "0612" (06:00 to 12:00) */
	private static boolean inSlot(String time, String slot) {
		String t = time.replace(":", "");
		return t.compareTo(slot.substring(0, 2) + "00") >= 0 && t.compareTo(slot.substring(2) + "00") < 0;
	}

	private static int price(JsonElement cabin) {
		return Integer.parseInt(text(cabin, "price"));
	}

	private static String text(JsonElement o, String key) {
		JsonElement v = o.getAsJsonObject().get(key);
		return v == null || v.isJsonNull() ? "" : v.getAsString();
	}

	private static boolean blank(String s) {
		return s == null || s.isEmpty();
	}
}
