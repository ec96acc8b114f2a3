/*
 * Static helpers that send a form POST to a path under Constant.IP through
 * HttpClientUtil.executePost and turn the JSON reply into a BaseDataModel through
 * JSONUtils.fromJson. Each method builds its own form map. Any exception from the request or the
 * parsing is printed and swallowed, so callers get null instead of an exception and must test for
 * it. The two list methods serve the number screens, and the third searches flights.
 */
package com.valterel.gztv.number;

import com.google.gson.reflect.TypeToken;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.subway.util.JSONUtils;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class RestService 
{
    
    public static BaseDataModel<ArrayList<NumberMainModel>> getMainList()
    {
    	// Starts as null, so a failed request or parse returns null.
    	BaseDataModel<ArrayList<NumberMainModel>> model = null;
    	
    	// Empty form, because the main list takes no parameters.
    	HashMap<String, String> PostData = new HashMap<String, String>();

		try {
			String resString = HttpClientUtil.executePost(Constant.IP
					+ "mnumber/main/list", PostData);

			// The anonymous TypeToken subclass captures BaseDataModel<ArrayList<NumberMainModel>>
			// at runtime, information that erasure would otherwise drop.
			model = JSONUtils
					.fromJson(
							resString,
							new TypeToken<BaseDataModel<ArrayList<NumberMainModel>>>() {
							});
		} 
		catch (Exception e) 
		{
			e.printStackTrace();

		}
		
		return model;
    }
    
    
    public static BaseDataModel<ArrayList<NumberMainModel>> getDetailList(String pid)
    {
    	BaseDataModel<ArrayList<NumberMainModel>> model = null;
    	
    	HashMap<String, String> PostData = new HashMap<String, String>();
    	// pid comes from NumberDetailActivity's intent and is the only form field sent.
    	PostData.put("pid", pid);
		try {
			String resString = HttpClientUtil.executePost(Constant.IP
					+ "mnumber/main/sublist", PostData);

			model = JSONUtils
					.fromJson(
							resString,
							new TypeToken<BaseDataModel<ArrayList<NumberMainModel>>>() {
							});
		} 
		catch (Exception e) 
		{
			e.printStackTrace();

		}
		
		return model;
    }
    //机票搜索获取航班列表
    public static BaseDataModel<com.valterel.gztv.plane.model.PlaneQueryModel> getFlightListDetail(String fromcity,String arricity,String flydate,String flightnum)
    {
    	// This is com.valterel.gztv.plane.model.PlaneQueryModel, not the class of the same name in
    	// this package. The full name is what keeps the two apart.
    	BaseDataModel<com.valterel.gztv.plane.model.PlaneQueryModel> model = null;
    	
    	HashMap<String, String> PostData = new HashMap<String, String>();
    	// Sends four form fields under these exact names; the values go in unchanged, so the
    	// caller must already format them, such as the date, the way the server expects.
    	PostData.put("fromcity", fromcity);
    	PostData.put("arricity", arricity);
    	PostData.put("flydate", flydate);
    	PostData.put("flightnum", flightnum);
		try {
			String resString = HttpClientUtil.executePost(Constant.IP
					+ "flights/search/get_flights", PostData);

			model = JSONUtils
					.fromJson(
							resString,
							new TypeToken<BaseDataModel<com.valterel.gztv.plane.model.PlaneQueryModel>>() {
							});
		} 
		catch (Exception e) 
		{
			e.printStackTrace();

		}
		
		return model;
    }
}
