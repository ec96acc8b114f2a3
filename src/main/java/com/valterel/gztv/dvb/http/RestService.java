/*
 * Gets the bill records for a customer code from an HTTP endpoint. The query covers the last six
 * months, and the JSON reply is parsed into a BaseDataModel that wraps a list of PaymentBillModel.
 */
package com.valterel.gztv.dvb.http;

import com.google.gson.reflect.TypeToken;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.dvb.model.PaymentBillModel;
import com.valterel.gztv.subway.util.JSONUtils;
import com.valterel.gztv.util.HttpClientUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class RestService {
	/**
	 * 根据用户查询数字电视缴费账单记录
	 */
	public static BaseDataModel<ArrayList<PaymentBillModel>> getBillList(String customerCode) {
		BaseDataModel<ArrayList<PaymentBillModel>> result = null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		PostData.put("method", "queryBill");
		// 取当前时间的前6个月
		Calendar calendar = Calendar.getInstance();
		// Steps back six calendar months and lets Calendar roll the year over, so a current month
		// of March gives a begin month of September of the previous year.
		calendar.add(Calendar.MONTH, -6);
		String beginDate = CalendarUtil.getDayString(calendar, "yyyyMM");
		PostData.put("customerCode", customerCode);
		// The end month is built from a new Calendar instance, because the first one has already
		// been moved back.
		PostData.put("endDate", CalendarUtil.getDayString(Calendar.getInstance(), "yyyyMM"));
		PostData.put("beginDate", beginDate);
		try {
			String resString = HttpClientUtil.executePost("http://203.0.113.10:8080/index.php", PostData);
			// The anonymous TypeToken subclass keeps the generic type at runtime, so the list
			// elements are built as PaymentBillModel objects.
			result = JSONUtils.fromJson(resString, new TypeToken<BaseDataModel<ArrayList<PaymentBillModel>>>() {
			});// 指定集合对象属性
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null when the request or the parsing throws, so callers must check for null.
		return result;
	}

}
