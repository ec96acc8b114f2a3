/*
 * Wraps the flight back end: each method puts its arguments into a form map, POSTs it to a path
 * under Constant.IP through HttpClientUtil and parses the reply with JSONUtils into a
 * BaseDataModel. The calls block until the reply is parsed. Any exception in sending or parsing is
 * printed and swallowed, so every method returns null on failure and callers must check for it.
 */
package com.valterel.gztv.plane.http;

import com.google.gson.reflect.TypeToken;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.plane.model.PlaneCityModel;
import com.valterel.gztv.plane.model.PlaneQueryModel;
import com.valterel.gztv.subway.util.JSONUtils;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class RestService {

	// 查询机票
	public static BaseDataModel<PlaneQueryModel> getFlightList(String fromcity,
			String arricity, String flydate, String seat, String begintime,
			String equip, String aircode, String sort, String sort_type) {
		BaseDataModel<PlaneQueryModel> model = null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		PostData.put("fromcity", fromcity);
		PostData.put("arricity", arricity);
		PostData.put("flydate", flydate);
		PostData.put("seat", seat);
		PostData.put("begintime", begintime);
		PostData.put("equip", equip);
		PostData.put("aircode", aircode);
		PostData.put("sort", sort);
		PostData.put("sort_type", sort_type);
		try {
			String resString = HttpClientUtil.executePost(Constant.IP
					+ "flights/search/get_flights", PostData);
			// The anonymous TypeToken subclass keeps the full generic type, which erasure would
			// otherwise lose, so the nested PlaneQueryModel is built rather than a raw map.
			model = JSONUtils.fromJson(resString,
					new TypeToken<BaseDataModel<PlaneQueryModel>>() {
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	// 得到城市列表
	public static BaseDataModel<ArrayList<PlaneCityModel>> getPlaneCity() {
		BaseDataModel<ArrayList<PlaneCityModel>> model = null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		// The city request sends only this fixed flag and no filters.
		PostData.put("is_andr", "1");
		try {
			String resString = HttpClientUtil.executePost(Constant.IP
					+ "flights/search/get_city", PostData);
			model = JSONUtils.fromJson(resString,
					new TypeToken<BaseDataModel<ArrayList<PlaneCityModel>>>() {
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	// 得到航班的详细信息
	public static BaseDataModel<PlaneQueryModel> getFlightListDetail(
			String fromcity, String arricity, String flydate, String flightnum) {
		BaseDataModel<PlaneQueryModel> model = null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		PostData.put("fromcity", fromcity);
		PostData.put("arricity", arricity);
		PostData.put("flydate", flydate);
		PostData.put("flightnum", flightnum);
		try {
			// Same endpoint as getFlightList, but only route, date and flight number are sent, so
			// the reply has the same PlaneQueryModel shape.
			String resString = HttpClientUtil.executePost(Constant.IP
					+ "flights/search/get_flights", PostData);
			model = JSONUtils.fromJson(resString,
					new TypeToken<BaseDataModel<PlaneQueryModel>>() {
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
}
