/*
 * Posts an update check to the server and, when the reply's errorCode is "0", stores the reply's
 * data string in the default shared preferences under update_intro. postServicePushDatas sends
 * platform 0, app 0 and the given version through AsyncHttpClient. The response passes through
 * LoadCacheResponseLoginouthandler to an anonymous LoadDatahandler, and only its onSuccess adds
 * behaviour. getIntroText reads the stored text back and returns "" until setIntroText has run.
 */
package com.valterel.gztv.down;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valterel.gztv.gamecenter.netUtils.AsyncHttpClient;
import com.valterel.gztv.gamecenter.netUtils.LoadCacheResponseLoginouthandler;
import com.valterel.gztv.gamecenter.netUtils.LoadDatahandler;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.LogUtill;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DownRestService {
	public static final int DEFAULT_MAX_CONNECTIONS = 10000;
	public static final int DEFAULT_SOCKET_TIMEOUT                        = 10000;
	// 接口地址
	public static final String BASE_URL 						  =	Constant.IP+"main/checkupdate/index";
	
	/**
	 * 检查更新，成功时保存更新说明
	 */
	public static void postServicePushDatas(final Context context,  final String version) {
		
		AsyncHttpClient client = new AsyncHttpClient(DEFAULT_MAX_CONNECTIONS, DEFAULT_SOCKET_TIMEOUT);
		Map<String, Object> parm = new HashMap<String, Object>();
		parm.put("platform", 0);
		parm.put("version", version);
		parm.put("app", 0);
		
		client.post01(context,BASE_URL,null,parm,"html/text", new LoadCacheResponseLoginouthandler(context, new LoadDatahandler() {
			@Override
			public void onStart() {
				super.onStart();
			}


			public void onSuccess(String content) {
				super.onSuccess(content);
				try {

				// A reply that is not JSON, or that lacks errorCode or data, throws JSONException,
				// which is only printed, so nothing is saved.
				JSONObject json_obj = new JSONObject(content);
				LogUtill.i("postServicePushDatas data="+content);
				String  errorString = json_obj.getString("errorCode");
				// Any code other than "0" leaves the previously saved intro untouched.
				if(errorString.equals("0")){
					// setIntroText is an instance method, so a fresh instance is made here; the
					// class keeps no state of its own.
					DownRestService service = new DownRestService();
					String intro = json_obj.getString("data");
					service.setIntroText(context, intro);
				}
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}


			public void onFailure(String content, String error) {
				super.onFailure(content, error);
			}

			public void onFinish() {
				super.onFinish();
			}
		}));
		
		
	}
	
	
	
	public String getIntroText(Context cxt) {
	       SharedPreferences settigs = PreferenceManager.getDefaultSharedPreferences(cxt);
	       return settigs.getString("update_intro", "");
	    }
	
	public void setIntroText(Context cxt, String str) {
	       SharedPreferences settigs = PreferenceManager.getDefaultSharedPreferences(cxt);
	       SharedPreferences.Editor editor = settigs.edit();
	       editor.putString("update_intro", str);
	       // commit writes synchronously, so the text is stored by the time this returns.
	       editor.commit();
	    }

}
