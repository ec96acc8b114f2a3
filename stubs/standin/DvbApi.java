/*
 * Stand-in for the cable-TV services: the outlets service under Constant.IP (cabletv/main/wangdian: the outlets within
 * "distance" km, 50 by default, of lon/lat, nearest first) and the cable operator's account service index.php at
 * 203.0.113.1:8080 and 203.0.113.10:8080 (queryAccountBook: a customer's account; queryBill: a customer's bills whose
 * month lies in beginDate..endDate; payBill: online payment, a billing stand-in that always answers unpaid). Customers,
 * bills (months counted back from now) and outlets are seeded from data/dvb.json.
 */
package standin;

import java.io.IOException;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DvbApi implements StandInServer.Service {
	private final JsonArray outlets;
	private final JsonArray customers;
	private final JsonArray bills = new JsonArray();

	public DvbApi() {
		try {
			JsonObject seed = StandInServer.data("dvb.json").getAsJsonObject();
			outlets = seed.getAsJsonArray("outlets");
			customers = seed.getAsJsonArray("customers");
			for (JsonElement e : seed.getAsJsonArray("bills")) {
				JsonObject bill = e.getAsJsonObject().deepCopy();
				int monthsAgo = bill.remove("monthsAgo").getAsInt();
				bill.addProperty("billCycle", YearMonth.now().minusMonths(monthsAgo).format(DateTimeFormatter.ofPattern("yyyyMM")));
				bills.add(bill);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean handle(Request r) throws IOException {
		if (r.host.equals("app.service.example") && r.path.equals("/cabletv/main/wangdian")) {
			r.reply(outlets(r).toString());
			return true;
		}
		if ((r.host.equals("203.0.113.1") || r.host.equals("203.0.113.10")) && r.path.equals("/index.php")) {
			String method = String.valueOf(r.param("method"));
			JsonObject customer = customer(r.param("customerCode"));
			JsonObject reply;
			if (method.equals("queryAccountBook")) {
				reply = customer == null ? status(0, "没有该客户编码的账户") : ok(customer);
			} else if (method.equals("queryBill")) {
				reply = customer == null ? status(0, "没有该客户编码的账户") : bills(r, customer);
			} else if (method.equals("payBill")) {
				reply = customer == null ? status(1, "没有该客户编码的账户") : pay(r, customer);
			} else {
				reply = status(1, "未知的方法");
			}
			r.reply(reply.toString());
			return true;
		}
		return false;
	}

	private JsonObject outlets(Request r) {
		JsonObject reply = new JsonObject();
		double lon, lat, distance;
		try {
			lon = Double.parseDouble(r.param("lon"));
			lat = Double.parseDouble(r.param("lat"));
			distance = r.param("distance") == null ? 50 : Double.parseDouble(r.param("distance"));
		} catch (RuntimeException e) {
			reply.addProperty("errorCode", 1);
			return reply;
		}
		List<JsonObject> near = new ArrayList<JsonObject>();
		for (JsonElement e : outlets) {
			if (km(e.getAsJsonObject(), lon, lat) <= distance) {
				near.add(e.getAsJsonObject());
			}
		}
		near.sort(Comparator.comparingDouble(o -> km(o, lon, lat)));
		JsonArray data = new JsonArray();
		near.forEach(data::add);
		reply.addProperty("errorCode", near.isEmpty() ? 4 : 0);
		reply.add("data", data);
		return reply;
	}

	/** great-circle distance in km between an outlet and lon/lat */
	private static double km(JsonObject outlet, double lon, double lat) {
		double lat2 = Math.toRadians(outlet.get("lat_baidu").getAsDouble());
		double lat1 = Math.toRadians(lat);
		double dLon = Math.toRadians(outlet.get("lon_baidu").getAsDouble() - lon);
		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * 6371 * Math.asin(Math.sqrt(a));
	}

	private JsonObject customer(String code) {
		for (JsonElement e : customers) {
			if (e.getAsJsonObject().get("cusCode").getAsString().equals(code)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private JsonObject bills(Request r, JsonObject customer) {
		String begin = r.param("beginDate"), end = r.param("endDate");
		if (begin == null || end == null || !begin.matches("\\d{6}") || !end.matches("\\d{6}")) {
			return status(1, "账期有误");
		}
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : bills) {
			JsonObject bill = e.getAsJsonObject();
			String cycle = bill.get("billCycle").getAsString();
			if (bill.get("customerCode").getAsString().equals(customer.get("cusCode").getAsString())
					&& cycle.compareTo(begin) >= 0 && cycle.compareTo(end) <= 0) {
				JsonObject item = new JsonObject();
				item.addProperty("accountName", customer.get("cusName").getAsString());
				item.add("accountItemType", bill.get("accountItemType"));
				item.add("billCycle", bill.get("billCycle"));
				item.add("fee", bill.get("fee"));
				item.add("billState", bill.get("billState"));
				found.add(item);
			}
		}
		found.sort(Comparator.comparing((JsonObject o) -> o.get("billCycle").getAsString()).reversed());
		JsonArray data = new JsonArray();
		found.forEach(data::add);
		JsonObject reply = status(0, "");
		reply.add("data", data);
		return reply;
	}

	/** the billing stand-in: the payment never goes through */
	private JsonObject pay(Request r, JsonObject customer) {
		try {
			if (Double.parseDouble(r.param("fee")) <= 0) {
				return status(1, "缴费金额有误");
			}
		} catch (RuntimeException e) {
			return status(1, "缴费金额有误");
		}
		JsonObject data = new JsonObject();
		data.add("cusCode", customer.get("cusCode"));
		data.addProperty("fee", r.param("fee"));
		data.addProperty("payState", "未支付");
		JsonObject reply = status(0, "");
		reply.add("data", data);
		return reply;
	}

	private static JsonObject ok(JsonObject data) {
		JsonObject reply = status(0, "");
		reply.add("data", data);
		return reply;
	}

	private static JsonObject status(int code, String msg) {
		JsonObject reply = new JsonObject();
		reply.addProperty("errorCode", code);
		reply.addProperty("errorMsg", msg);
		return reply;
	}
}
