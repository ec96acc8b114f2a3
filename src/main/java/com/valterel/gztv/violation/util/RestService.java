/*
 * Static helpers that call remote HTTP services for traffic violation lookups, driver-necessities
 * content, car brands, gas stations, ads, complaints and the user's saved licences and cars, and
 * turn the JSON replies into entity objects. Each method builds its request, sends it through
 * HttpClientPost or HttpClientUtil, and parses the reply with JSONUtils.fromJson and a TypeToken.
 * Most lookups use the 20000 timeouts below. Almost every failure is caught inside the method, so
 * callers get null, or an empty or partial result, instead of an exception, and must check for it.
 * Several lookups read an "errormsg" field first and, when it is non-blank, return a bare result
 * carrying only that message. The licence, car and record methods read the shared static
 * Constant.userId, do nothing while it is 0, and sign each request with MD5HashUtil.sign of that
 * id.
 */
package com.valterel.gztv.violation.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.subway.util.AppUtils;
import com.valterel.gztv.subway.util.JSONUtils;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.HttpClientUtil;
import com.valterel.gztv.util.MD5HashUtil;
import com.valterel.gztv.violation.entity.AddOrEditGasStationAccept;
import com.valterel.gztv.violation.entity.AddOrEditGasStationParams;
import com.valterel.gztv.violation.entity.AdvAllList;
import com.valterel.gztv.violation.entity.CarTypeParams;
import com.valterel.gztv.violation.entity.CarTypeParamsAccept;
import com.valterel.gztv.violation.entity.DLByRecordCodeAccept;
import com.valterel.gztv.violation.entity.DLVLByCodeRecordParamsPost;
import com.valterel.gztv.violation.entity.DriverNeccessaryDetailsList;
import com.valterel.gztv.violation.entity.DriverNecessaryParams;
import com.valterel.gztv.violation.entity.DriverNecessaryTitle;
import com.valterel.gztv.violation.entity.DriverViolateParamsPost;
import com.valterel.gztv.violation.entity.MotorAdvModel;
import com.valterel.gztv.violation.entity.MotorAndDrivingLicenceAccept;
import com.valterel.gztv.violation.entity.RecodModel;
import com.valterel.gztv.violation.entity.SearchGASByDistanceAccept;
import com.valterel.gztv.violation.entity.SearchGASByDistanceParams;
import com.valterel.gztv.violation.entity.SearchGasStationAccept;
import com.valterel.gztv.violation.entity.SearchGasStationParams;
import com.valterel.gztv.violation.entity.VLByCodeRecordAccept;
import com.valterel.gztv.violation.entity.ViolateImgParamsPost;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RestService {
	/**
	 * Base path for the licence, car and record methods only, which append an action name with no
	 * leading slash. For example, "deletelicence" is joined onto the base that ends in
	 * "violation/". It is read from Constant.IP once, when the class is initialised.
	 */
	private static String URL = Constant.IP + "urecord/violation/";
	// 连接超时
	private static final int CONNECTIMEOUT = 20000;
	// 读数据超时
	private static final int READTIMEOUT = 20000;

	/**
	 * 广告
	 */
	public static List<AdvAllList> getAdvInfo4Get() {
		// Stays null if the GET or the parse throws, because the catch below only prints the
		// trace.
		List<AdvAllList> adlist = null;
		try {
			String result = HttpClientPost.getHttpContent("http://api.trafficsvc.example/api/violate/ad/getAdInfo/");
			// The anonymous TypeToken subclass keeps the generic List<AdvAllList> type at runtime,
			// so Gson can build a typed list rather than a raw one. The same pattern is used for
			// every parse in this class.
			adlist = JSONUtils.fromJson(result, new TypeToken<List<AdvAllList>>() {
			});
			Log.e("AdvAllListTest:  getAdvInfo ", adlist.toString());
			Log.e("AdvAllListTest:  response ", result);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return adlist;
	}

	/**
	 * Asks the ad service for one ad model, identified by Position and App, with the fixed method
	 * name QueryAd. Returns null when the request or the parse fails. Both catch branches only
	 * print, so the IOException branch behaves the same as the general one.
	 */
	public static MotorAdvModel getAd(String Position, String App) {
		MotorAdvModel amd = null;
		try {
			// Keys are case-sensitive and sent exactly as written: "Position" and "App" are
			// capitalised, while "method" is not.
			Map<String, String> params = new HashMap<String, String>();
			params.put("Position", Position);
			params.put("method", "QueryAd");
			params.put("App", App);
			String result = HttpClientUtil.executeGet("http://ads.portal.example:8001/api/default",
					params);

			amd = JSONUtils.fromJson(result, new TypeToken<MotorAdvModel>() {
			});
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return amd;
	}

	/**
	 * Submits a complaint tied to jdsbh and a mobile number, and returns the reply's "success"
	 * field as a String.
	 */
	public static String getDoubtMsg(String content, String jdsbh, String mobile) {
		String success = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			// Concatenating with "" turns the numeric user id into a String. Unlike the record
			// methods at the end, there is no userId == 0 check, so "0" is sent as is.
			params.put("uid", Constant.userId + "");
			params.put("content", content);
			params.put("jdsbh", jdsbh);
			params.put("mobile", mobile);
			String response = HttpClientPost.executePost("http://complaints.portal.example/api/complain/submitComplaint", params, CONNECTIMEOUT, READTIMEOUT, "2");
			JSONObject json = new JSONObject(response);
			// org.json's getString throws when the key is absent, so a reply without "success"
			// lands in the catch and the method returns null.
			success = json.getString("success");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * 司机必备默认标题列表
	 */
	public static List<DriverNecessaryTitle> getDriverDefaultTitles4get() {
		// Starts as an empty list rather than null. If the GET or the parse throws, the caller
		// gets this empty list, unlike the other lookups here, which return null on failure.
		List<DriverNecessaryTitle> dntlist = new ArrayList<DriverNecessaryTitle>();
		try {
			String result = HttpClientPost.getHttpContent("http://api.trafficsvc.example/api/violate/driver/getDriverdefault");
			dntlist = JSONUtils.fromJson(result, new TypeToken<List<DriverNecessaryTitle>>() {
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dntlist;
	}

	/**
	 * 司机必备 其他模块信息
	 */
	public static DriverNeccessaryDetailsList getDriverInfoContant(DriverNecessaryParams paramsPost) {
		DriverNeccessaryDetailsList result = null;
		try {
			// The DriverNecessaryParams entity is passed straight to executePost as the request
			// source, together with both timeouts and the mode argument "2".
			String response = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/driver/getDriverInfo", paramsPost, CONNECTIMEOUT, READTIMEOUT, "2");
			result = JSONUtils.fromJson(response, new TypeToken<DriverNeccessaryDetailsList>() {
			});
			Log.e("AdvAllListTest:  getDriverInfoContant ", response);
		} catch (Exception e) {
			// The exception text goes to the error log under the shared "违章查询--->" tag before the
			// stack trace is printed. The result stays null.
			Log.e("违章查询--->", "机必备其他模块信息IOException-->" + e);
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取汽车品牌 型号
	 */
	public static List<CarTypeParamsAccept> getCarType4Select(CarTypeParams paramsPost) {
		List<CarTypeParamsAccept> result = null;
		try {

			// Same call shape as getDriverInfoContant, with the car-type endpoint, and the reply
			// is a JSON array of CarTypeParamsAccept.
			String response = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/driver/getCarType", paramsPost, CONNECTIMEOUT, READTIMEOUT, "2");
			result = JSONUtils.fromJson(response, new TypeToken<List<CarTypeParamsAccept>>() {
			});
		} catch (Exception e) {
			Log.e("违章查询--->", "获取汽车品牌类型IOException-->" + e);
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 机动车和驾驶车辆查询违章信息
	 */
	public static MotorAndDrivingLicenceAccept getSearchDriverViolateInfo(DriverViolateParamsPost paramsPost) {
		MotorAndDrivingLicenceAccept result = null;
		try {
			// Posts the params entity with mode "1", unlike the driver and gas-station endpoints,
			// which pass "2".
			String response = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/postDriverViolate", paramsPost, CONNECTIMEOUT, READTIMEOUT, "1");

			JSONObject json = new JSONObject(response);
			// The reply must contain an "errormsg" key even on success, usually empty. If it is
			// missing, getString throws and the method returns null through the catch.
			String errormsg = json.getString("errormsg");// 错误信息

			// Example: a reply with errormsg "查无记录" gives a new object with that message and a
			// null result. A reply with errormsg "" is parsed in full by Gson instead.
			if (!AppUtils.isBlank(errormsg)) {
				result = new MotorAndDrivingLicenceAccept();

				result.setErrormsg(errormsg);
				result.setResult(null);
			} else {

				result = new MotorAndDrivingLicenceAccept();

				// Only in the success branch is the whole reply mapped onto
				// MotorAndDrivingLicenceAccept, so all of its fields, errormsg included, come from
				// the server.
				result = JSONUtils.fromJson(response, new TypeToken<MotorAndDrivingLicenceAccept>() {
				});
				Log.e("AdvAllListTest:  getSearchDriverViolateInfo ", response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure after the request, such as bad JSON or a missing errormsg, discards
			// whatever had been built, so callers see a clean null.
			result = null;
		}
		return result;
	}

	/**
	 * 根据记录查询驾驶证信息
	 */
	public static DLByRecordCodeAccept getDLByRecordAcceptInfo(DLVLByCodeRecordParamsPost paramsPost) {
		// Plain request-and-parse with no errormsg check, so a server error comes back as a parsed
		// object whose own fields carry the message. Returns null only when the request or the
		// parse throws.
		DLByRecordCodeAccept list = null;
		try {
			String response = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/postDLByReCord", paramsPost, CONNECTIMEOUT, READTIMEOUT, "1");
			list = JSONUtils.fromJson(response, new TypeToken<DLByRecordCodeAccept>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 根据代码查询驾驶证信息
	 */
	public static DLByRecordCodeAccept getDLByCodeAcceptInfo(DLVLByCodeRecordParamsPost paramsPost) {
		// Same as getDLByRecordAcceptInfo, but posts to the by-code licence endpoint.
		DLByRecordCodeAccept list = null;
		try {
			String response = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/postDLByCode", paramsPost, CONNECTIMEOUT, READTIMEOUT, "1");
			list = JSONUtils.fromJson(response, new TypeToken<DLByRecordCodeAccept>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 根据代码查询车辆信息
	 */
	public static VLByCodeRecordAccept getVLByCodedAcceptInfo(DLVLByCodeRecordParamsPost paramsPost) {
		// Same pattern for vehicle info by code. The parsed VLByCodeRecordAccept is returned as
		// is, or null on failure.
		VLByCodeRecordAccept list = null;
		try {
			String response = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/postVLByCode", paramsPost, CONNECTIMEOUT, READTIMEOUT, "1");
			list = JSONUtils.fromJson(response, new TypeToken<VLByCodeRecordAccept>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 根据记录查询车辆信息
	 */
	public static VLByCodeRecordAccept getVLByRecordAcceptInfo(DLVLByCodeRecordParamsPost paramsPost) {
		VLByCodeRecordAccept list = null;
		try {
			// Posts to the same by-code vehicle endpoint as getVLByCodedAcceptInfo, so the two
			// differ only in the params object the caller builds.
			String response = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/postVLByCode", paramsPost, CONNECTIMEOUT, READTIMEOUT, "1");
			list = JSONUtils.fromJson(response, new TypeToken<VLByCodeRecordAccept>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 根据记录查询车辆信息
	 */
	public static VLByCodeRecordAccept getVLByRecord(Context context, String HPHM, String CLSBDH) {
		// Builds the request as a module/action/params envelope instead of an entity. The server
		// tells the operations apart by "action", here getVLByRecord, with plate number HPHM and
		// vehicle id CLSBDH nested under "params".
		VLByCodeRecordAccept result = null;
		Map<String, String> contextMap = new HashMap<String, String>();
		contextMap.put("HPHM", HPHM);
		contextMap.put("CLSBDH", CLSBDH);

		Map<String, Object> postMap = new HashMap<String, Object>();
		postMap.put("module", "violate");
		postMap.put("action", "getVLByRecord");
		postMap.put("params", contextMap);

		try {
			String response = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/postVLByCode", postMap, CONNECTIMEOUT, READTIMEOUT, "1");

			JSONObject json = new JSONObject(response);
			String errormsg = json.getString("errormsg");// 错误信息

			// Same errormsg split as getSearchDriverViolateInfo. A non-blank message yields an
			// object holding only that message, and a blank one yields the fully parsed reply.
			if (!AppUtils.isBlank(errormsg)) {
				result = new VLByCodeRecordAccept();

				result.setErrormsg(errormsg);
				result.setResult(null);
			} else {
				result = new VLByCodeRecordAccept();

				result = JSONUtils.fromJson(response, new TypeToken<VLByCodeRecordAccept>() {
				});
			}
		} catch (Exception e) {
			Log.e("违章查询--->", "根据车牌号 和车架号查询ZXBHIOException-->" + e);
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public static VLByCodeRecordAccept getVLByCode(Context context, String ZXBH) {
		// Writes a usage log entry before the lookup, passing the device IMEI and the shared
		// Constant.lat and Constant.lng as strings. It sits outside the try, so anything it throws
		// is not caught here, and it runs even when the lookup later fails.
		com.valterel.gztv.subway.util.RestService.writelog03("28", "40", AppUtils.getImei(context), "" + Constant.lat,
				"" + Constant.lng, "1");
		VLByCodeRecordAccept result = null;
		Map<String, String> contextMap = new HashMap<String, String>();
		// ZXBH is the only parameter; the action name getVLByCode selects the by-code lookup on
		// the shared vehicle endpoint.
		contextMap.put("ZXBH", ZXBH);

		Map<String, Object> postMap = new HashMap<String, Object>();
		postMap.put("module", "violate");
		postMap.put("action", "getVLByCode");
		postMap.put("params", contextMap);

		try {
			String response = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/postVLByCode", postMap, CONNECTIMEOUT, READTIMEOUT, "1");

			JSONObject json = new JSONObject(response);
			String errormsg = json.getString("errormsg");// 错误信息
			// A non-blank errormsg short-circuits the Gson parse, so result.getResult() is null
			// exactly when the server reported an error.
			if (!AppUtils.isBlank(errormsg)) {
				result = new VLByCodeRecordAccept();

				result.setErrormsg(errormsg);
				result.setResult(null);
			} else {

				result = new VLByCodeRecordAccept();

				result = JSONUtils.fromJson(response, new TypeToken<VLByCodeRecordAccept>() {
				});
			}
		} catch (Exception e) {
			Log.e("违章查询--->", "根据行驶证证芯编号查询车辆信息(二维码)IOException-->" + e);
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public static DLByRecordCodeAccept getDLByRecord(Context context, String SFZMHM, String DABH) {
		// Licence lookup by id number SFZMHM and file number DABH, wrapped in the same
		// module/action/params envelope with action getDLByRecord.
		DLByRecordCodeAccept result = null;
		Map<String, String> contextMap = new HashMap<String, String>();
		contextMap.put("SFZMHM", SFZMHM);
		contextMap.put("DABH", DABH);

		Map<String, Object> postMap = new HashMap<String, Object>();
		postMap.put("module", "violate");
		postMap.put("action", "getDLByRecord");
		postMap.put("params", contextMap);

		try {
			String response = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/postDLByReCord", postMap, CONNECTIMEOUT, READTIMEOUT, "1");
			JSONObject json = new JSONObject(response);
			// As in the other envelope lookups, a reply without "errormsg" throws here and the
			// method returns null.
			String errormsg = json.getString("errormsg");// 错误信息

			if (!AppUtils.isBlank(errormsg)) {
				result = new DLByRecordCodeAccept();

				result.setErrormsg(errormsg);
				result.setResult(null);
			} else {
				result = new DLByRecordCodeAccept();

				result = JSONUtils.fromJson(response, new TypeToken<DLByRecordCodeAccept>() {
				});
			}
		} catch (Exception e) {
			Log.e("违章查询--->", "根据驾驶证编号和档案编号查询ZXBHException-->" + e);
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public static DLByRecordCodeAccept getDLByCode(Context context, String ZXBH) {
		// Same log call as getVLByCode but with a different second code, so each lookup type is
		// logged under its own entry.
		com.valterel.gztv.subway.util.RestService.writelog03("28", "42", AppUtils.getImei(context), "" + Constant.lat,
				"" + Constant.lng, "1");
		DLByRecordCodeAccept result = null;
		Map<String, String> contextMap = new HashMap<String, String>();
		contextMap.put("ZXBH", ZXBH);

		Map<String, Object> postMap = new HashMap<String, Object>();
		postMap.put("module", "violate");
		postMap.put("action", "getDLByCode");
		postMap.put("params", contextMap);

		try {
			// Posts action getDLByCode to the by-code licence endpoint, then applies the same
			// errormsg split as the other envelope lookups.
			String response = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/postDLByCode", postMap, CONNECTIMEOUT, READTIMEOUT, "1");
			JSONObject json = new JSONObject(response);
			String errormsg = json.getString("errormsg");// 错误信息

			if (!AppUtils.isBlank(errormsg)) {
				result = new DLByRecordCodeAccept();

				result.setErrormsg(errormsg);
				result.setResult(null);
			} else {
				result = new DLByRecordCodeAccept();

				result = JSONUtils.fromJson(response, new TypeToken<DLByRecordCodeAccept>() {
				});
			}
		} catch (Exception e) {
			Log.e("违章查询--->", "根据驾驶证证芯编号查询驾驶证信息（二维码）Exception-->" + e);
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * 根据行驶证证芯编号查询,查询字段和查询方式由安卓终端选择
	 * 
	 * @param CLSBDH
	 *            车辆识别代号（车架号）
	 * @param HPHM
	 *            车牌号码
	 * @param searchType
	 *            查询类型
	 * @param start
	 *            起始条数
	 * @param end
	 *            结束条数
	 * @param uid
	 *            用户ID
	 * @param deviceId
	 *            设备号
	 * @return 违章查询结果
	 */
	public static MotorAndDrivingLicenceAccept searchDriverViolateByHPHM(Context context, String CLSBDH, String HPHM, int searchType, int start, int end, int uid,
			String deviceId) {
		// Logs the query first, outside the try, as getVLByCode does.
		com.valterel.gztv.subway.util.RestService.writelog03("28", "39", AppUtils.getImei(context), "" + Constant.lat,
				"" + Constant.lng, "1");
		MotorAndDrivingLicenceAccept result = null;

		try {
			// The nested map holds mixed value types: "type" 3 selects the plate-plus-vehicle-id
			// query, and searchType, start, end and uid stay Integers for the serialiser. start
			// and end are passed through unchecked, so the caller sets the paging window.
			Map<String, Object> contextMap = new HashMap<String, Object>();
			contextMap.put("type", 3);
			contextMap.put("CLSBDH", CLSBDH);
			contextMap.put("HPHM", HPHM);
			contextMap.put("searchType", searchType);
			contextMap.put("start", start);
			contextMap.put("end", end);
			contextMap.put("uid", uid);
			contextMap.put("deviceId", deviceId);
			contextMap.put("source", "无线苏州");

			Map<String, Object> postMap = new HashMap<String, Object>();
			postMap.put("module", "violate");
			postMap.put("action", "searchDriverViolate");
			postMap.put("params", contextMap);

			// Goes to the same endpoint as getSearchDriverViolateInfo, but with the envelope map
			// instead of a params entity.
			String response = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/postDriverViolate", postMap, CONNECTIMEOUT, READTIMEOUT, "1");

			JSONObject json = new JSONObject(response);
			String errormsg = json.getString("errormsg");// 错误信息

			// Example: a reply with errormsg "" is parsed into the full accept object, while a
			// non-empty message yields an object with a null result.
			if (!AppUtils.isBlank(errormsg)) {
				result = new MotorAndDrivingLicenceAccept();

				result.setErrormsg(errormsg);
				result.setResult(null);
			} else {

				result = new MotorAndDrivingLicenceAccept();

				result = JSONUtils.fromJson(response, new TypeToken<MotorAndDrivingLicenceAccept>() {
				});
			}
		} catch (Exception e) {
			Log.e("违章查询--->", "searchDriverViolate   " + "行驶证证芯查询Exception-->" + e);
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * searchDriverViolate,根据驾驶证证芯编号查询
	 * 
	 * @param JSZH
	 *            驾驶证证芯编号
	 * @param DABH
	 *            档案编号
	 * @param searchType
	 *            查询类型
	 * @param start
	 *            起始条数
	 * @param end
	 *            结束条数
	 * @param uid
	 *            用户ID
	 * @param deviceId
	 *            设备号
	 * @return 违章查询结果
	 */
	public static MotorAndDrivingLicenceAccept searchDriverViolateByDJ(Context context, String JSZH, String DABH, int searchType, int start, int end, int uid,
			String deviceId) {
		com.valterel.gztv.subway.util.RestService.writelog03("28", "41", AppUtils.getImei(context), "" + Constant.lat,
				"" + Constant.lng, "1");
		MotorAndDrivingLicenceAccept result = null;

		try {
			Map<String, Object> contextMap = new HashMap<String, Object>();
			// "type" 1 selects the query by licence number JSZH and file number DABH. The other
			// fields match searchDriverViolateByHPHM, so only the id fields and type differ
			// between the two searches.
			contextMap.put("type", 1);
			contextMap.put("DABH", DABH);
			contextMap.put("JSZH", JSZH);
			contextMap.put("searchType", searchType);
			contextMap.put("start", start);
			contextMap.put("end", end);
			contextMap.put("uid", uid);
			contextMap.put("deviceId", deviceId);
			contextMap.put("source", "无线苏州");

			Map<String, Object> postMap = new HashMap<String, Object>();
			postMap.put("module", "violate");
			postMap.put("action", "searchDriverViolate");
			postMap.put("params", contextMap);

			// Any exception from the post, the errormsg read or the parse is logged below and
			// turned into a null result.
			String response = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/postDriverViolate", postMap, CONNECTIMEOUT, READTIMEOUT, "1");

			JSONObject json = new JSONObject(response);
			String errormsg = json.getString("errormsg");// 错误信息

			if (!AppUtils.isBlank(errormsg)) {
				result = new MotorAndDrivingLicenceAccept();

				result.setErrormsg(errormsg);
				result.setResult(null);
			} else {

				result = new MotorAndDrivingLicenceAccept();

				result = JSONUtils.fromJson(response, new TypeToken<MotorAndDrivingLicenceAccept>() {
				});
			}
		} catch (Exception e) {
			Log.e("违章查询--->", "searchDriverViolateByJSZ  " + "根据驾驶证证芯编号查询Exception-->" + e);
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * 按油价查询
	 */
	public static SearchGasStationAccept getSearchGasStationInfo(SearchGasStationParams paramsPost) {
		// Gas-station search by price. Returns the parsed reply, or null when the request or the
		// parse throws.
		SearchGasStationAccept list = null;
		try {
			String response = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/driver/searchGasStation", paramsPost, CONNECTIMEOUT, READTIMEOUT, "2");
			list = JSONUtils.fromJson(response, new TypeToken<SearchGasStationAccept>() {
			});
		} catch (Exception e) {
			Log.e("违章查询--->", "查询加油站--按油价查询Exception-->" + e);
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 按距离查询
	 */
	public static SearchGASByDistanceAccept getSearchGASByDistanceInfo(SearchGASByDistanceParams paramsPost) {
		SearchGASByDistanceAccept list = null;
		try {
			// The raw reply is logged only after a successful parse. On failure the exception text
			// is logged instead and null is returned.
			String response = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/driver/searchGASByDistance", paramsPost, CONNECTIMEOUT, READTIMEOUT, "2");
			list = JSONUtils.fromJson(response, new TypeToken<SearchGASByDistanceAccept>() {
			});

			Log.e("RestService:  getSearchGASByDistanceInfo ", response);
		} catch (Exception e) {
			e.printStackTrace();

			Log.e("RestService:  getSearchGASByDistanceInfo ", "" + e);
		}
		return list;
	}

	/**
	 * 添加某加油站
	 */
	public static AddOrEditGasStationAccept getAddGasStationInfo(AddOrEditGasStationParams paramsPost) {
		// Sends the station data for creation. The server's answer is parsed into
		// AddOrEditGasStationAccept, or null is returned on failure.
		AddOrEditGasStationAccept list = null;
		try {
			String response = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/driver/addGasStation", paramsPost, CONNECTIMEOUT, READTIMEOUT, "2");
			list = JSONUtils.fromJson(response, new TypeToken<AddOrEditGasStationAccept>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 修改某加油站
	 */
	public static AddOrEditGasStationAccept getEditGasStationInfo(AddOrEditGasStationParams paramsPost) {
		AddOrEditGasStationAccept list = null;
		try {
			// Same request and reply types as getAddGasStationInfo; only the endpoint differs.
			String response = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/driver/editGasStation", paramsPost, CONNECTIMEOUT, READTIMEOUT, "2");
			list = JSONUtils.fromJson(response, new TypeToken<AddOrEditGasStationAccept>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static String getSearchViolateImage(ViolateImgParamsPost paramsPost) {
		String result = null;
		try {

			// The raw reply is returned unparsed, so the caller decodes it. Null means the request
			// threw.
			result = HttpClientPost.executePost("http://api.trafficsvc.example/api/violate/postViolateImage", paramsPost, CONNECTIMEOUT, READTIMEOUT, "1");

		} catch (Exception e) {
			Log.e("违章查询--->", "查看违章图片Exception-->" + e);
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除驾驶证
	 * 
	 * @param licence
	 *            驾驶证号
	 */
	public static void deletelicence(String licence) {
		// With no user id set, the method returns before sending any request, so nothing is
		// deleted on the server.
		if (Constant.userId == 0) {
			return;
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", Constant.userId + "");
		params.put("licence", licence);
		// The signature covers only the user id, not the licence number, so the same sign value
		// goes with every request for that user.
		params.put("sign", MD5HashUtil.sign(Constant.userId + ""));
		try {
			// The reply is ignored and any exception is swallowed, so callers get no signal of
			// success or failure.
			HttpClientUtil.executePost(URL + "deletelicence", params);
		} catch (Exception e) {
		}
	}

	/**
	 * 新增驾驶证
	 * 
	 * @param licence
	 *            驾驶证号
	 * @param realname
	 *            真实姓名
	 * @param zjcx
	 *            准驾车型
	 * @param effective_date
	 *            有效期
	 */
	public static void createlicence(String licence, String file_number, String realname, String zjcx, String effective_date) {
		// Same guard as deletelicence: nothing is sent while Constant.userId is 0.
		if (Constant.userId == 0) {
			return;
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", Constant.userId + "");
		params.put("licence", licence);
		params.put("file_number", file_number);
		params.put("realname", realname);
		params.put("zjcx", zjcx);
		params.put("effective_date", effective_date);
		params.put("sign", MD5HashUtil.sign(Constant.userId + ""));
		try {
			// Fire-and-forget like deletelicence: the result of the create call is discarded.
			HttpClientUtil.executePost(URL + "createlicence", params);
		} catch (Exception e) {
		}
	}

	/**
	 * 删除车牌号码
	 * 
	 * @param chepaihao
	 *            车牌号码
	 */
	public static void deletecar(String chepaihao) {
		// Returns silently when no user id is set, the same as the other record methods.
		if (Constant.userId == 0) {
			return;
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", Constant.userId + "");
		params.put("chepaihao", chepaihao);
		params.put("sign", MD5HashUtil.sign(Constant.userId + ""));
		try {
			// The car is identified only by the plate number chepaihao and the signed user id; the
			// reply is not read.
			HttpClientUtil.executePost(URL + "deletecar", params);
		} catch (Exception e) {
		}
	}

	/**
	 * 新增车牌
	 * 
	 * @param chepaihao
	 *            车牌号码
	 * @param chejiahao
	 *            车架号码
	 * @param pinpai
	 *            品牌
	 * @param xinghao
	 *            型号
	 */
	public static void createcar(String chepaihao, String chejiahao, String pinpai, String xinghao, String icon) {
		// The guard runs before any map is built, so with userId 0 none of the car fields are
		// sent.
		if (Constant.userId == 0) {
			return;
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", Constant.userId + "");
		params.put("chepaihao", chepaihao);
		params.put("chejiahao", chejiahao);
		params.put("pinpai", pinpai);
		params.put("xinghao", xinghao);
		params.put("icon", icon);
		params.put("sign", MD5HashUtil.sign(Constant.userId + ""));
		try {
			// Failures are swallowed, so a car that was never created looks the same to the caller
			// as one that was.
			HttpClientUtil.executePost(URL + "createcar", params);
		} catch (Exception e) {
		}
	}

	/**
	 * 获取历史查询
	 */
	public static BaseDataModel<RecodModel> getrecord() {
		// Returns null both when no user id is set and when the request or the parse fails, so
		// callers cannot tell the two apart.
		if (Constant.userId == 0) {
			return null;
		}

		BaseDataModel<RecodModel> recordlist = null;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", Constant.userId + "");
		params.put("sign", MD5HashUtil.sign(Constant.userId + ""));

		String responseString = null;
		try {
			responseString = HttpClientUtil.executePost(URL + "getrecord", params);
			// The TypeToken keeps the BaseDataModel<RecodModel> generic type, so Gson builds
			// RecodModel items inside the wrapper instead of untyped maps.
			recordlist = JSONUtils.fromJson(responseString, new TypeToken<BaseDataModel<RecodModel>>() {
			});
		} catch (Exception e) {
		}
		return recordlist;
	}

}
