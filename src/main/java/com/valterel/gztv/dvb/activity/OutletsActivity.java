/*
 * Shows nearby cable TV outlets either as a list or as markers on a map, and the title bar's right
 * button switches between the two. A location fix received while mLocationFlag is set recentres
 * the map and calls changeLocation. Its handler builds the query URL from mLongitude and mLatitude
 * and starts a GetOutletsListTask. The task fetches the response off the main thread.
 * onPostExecute then parses it into mOutletsModelList, redraws the map markers, refreshes the list
 * adapter and chooses the no-data panel and toast from the error code. The location button sets
 * mLocationFlag and requests a fix, which repeats that path.
 */
package com.valterel.gztv.dvb.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.utils.CoordinateConvert;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobclick.android.MobclickAgent;
import com.valterel.gztv.R;
import com.valterel.gztv.common.MapActivity;
import com.valterel.gztv.dvb.adapter.OutletsListAdapter;
import com.valterel.gztv.dvb.model.OutletsModel;
import com.valterel.gztv.dvb.model.OutletsResult;
import com.valterel.gztv.util.AsyncTaskUtil;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.DialogHelper;
import com.valterel.gztv.util.HttpConnUtil;
import com.valterel.gztv.util.LogUtill;
import com.valterel.gztv.util.StaticMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OutletsActivity extends MapActivity implements View.OnClickListener {
	private final int BUTTOM_SHOW_LIST = 0;
	private final int BUTTOM_SHOW_MAP = 1;
	RelativeLayout listLayout;
	private Button mloactionButton;
	private ListView mListView;

	/**
	 * Fallback coordinates in decimal degrees. They centre the map before any fix, and each fix
	 * applied in receiveLoction overwrites them, so the query always uses the latest applied
	 * position.
	 */
	private double mLongitude = 114.522082;
	private double mLatitude = 38.04228;

	private Overlay mOverlay = null;

	private List<OutletsModel> mOutletsModelList;
	private OutletsListAdapter mOutletsListAdapter;

	/**
	 * Stays true until a load finishes while its progress dialog is still showing; later loads
	 * then run without a dialog. Cancelling in onPause leaves it true, so the next load shows a
	 * dialog again.
	 */
	private boolean mNeedDialog = true;

	private OutletsResult mOutletsResult;
	private GetOutletsListTask mGetOutletsListTask;

	/**
	 * errorCode of the last parsed response: 0 means data, 4 is handled as no results, and
	 * anything else as a data error. A response that fails JSON parsing leaves the previous value
	 * in place.
	 */
	private int mErrorCode;

	private LinearLayout mNoDataLayout;
	private String distance;
	/**
	 * Ends with "?" so the handler can append the query parameters directly.
	 */
	private String GET_OUTLETS_URL = new StringBuilder(Constant.IP)
			.append("cabletv/main/wangdian?").toString();
	private String urlString = "";
	private boolean isMap = false;
	/**
	 * 0 until getAddrResult has moved the map once. onResume sets it back to 0, so the first
	 * in-city address result after each resume can recentre the map.
	 */
	private int MAPTAG = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitLayout(R.layout.dvb_service_outlets_activity);

		setTitle("有线电视");
		setRightBtnBackground(R.drawable.dvb_outlets_titlebar_map_selector);
		setRightClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// isMap records which view is visible, and the button then shows the icon for the
				// other view; for example, while the map is shown it offers the list icon.
				if (isMap) {
					isMap = false;
					setRightBtnBackground(R.drawable.dvb_outlets_titlebar_map_selector);
					changeButtomBg(BUTTOM_SHOW_LIST);
				} else {
					isMap = true;
					setRightBtnBackground(R.drawable.dvb_outlets_titlebar_list_selector);
					changeButtomBg(BUTTOM_SHOW_MAP);
				}
			}
		});
		findView();
		initView();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// A load still running when the activity pauses is cancelled, so its result is not applied
		// to a paused screen. A cancelled task never runs onPostExecute, so its dialog is closed here.
		if (AsyncTaskUtil.isAsyncTaskRunning(mGetOutletsListTask)) {
			mGetOutletsListTask.cancel(true);
			if (mGetOutletsListTask.dialog != null) {
				mGetOutletsListTask.dialog.dismiss();
			}
		}
	}

	@Override
	public void onResume() {
		MobclickAgent.onResume(this);
		MAPTAG = 0;
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void findView() {
		listLayout = (RelativeLayout) findViewById(R.id.dvb_outlets_list_relativelayout);
		mListView = (ListView) findViewById(R.id.dvb_outlets_list);
		mloactionButton = (Button) findViewById(R.id.dvb_outlets_map_loaction);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenwidth = dm.widthPixels;

		mNoDataLayout = (LinearLayout) findViewById(R.id.no_data);
		mMapView = (MapView) this.findViewById(R.id.dvb_outlets_map);
		// GeoPoint takes integer microdegrees, so 38.04228 becomes 38042280 and 114.522082 becomes
		// 114522082.
		initMapView(
				new GeoPoint((int) (mLatitude * 1E6), (int) (mLongitude * 1E6)),
				false);
		initLoc(true);

		modifyLocationOverlayIcon(getResources().getDrawable(
				R.drawable.img_my_point));

		// After this instance is handed to the adapter it is only cleared and refilled, never
		// reassigned, so notifyDataSetChanged is enough to show new results.
		mOutletsModelList = new ArrayList<OutletsModel>();
		mOutletsListAdapter = new OutletsListAdapter(this, mOutletsModelList);
		mListView.setAdapter(mOutletsListAdapter);
		setIsNeedNotNetPic(true);
	}

	private void initView() {
		mloactionButton.setOnClickListener(this);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View arg1,
					int position, long arg3) {

			}
		});
	}

	/**
	 * 切换列表与地图的显示
	 */
	private void changeButtomBg(int pageIndex) {
		switch (pageIndex) {
		case BUTTOM_SHOW_LIST:
			listLayout.setVisibility(View.VISIBLE);
			mMapView.setVisibility(View.GONE);

			// The locate button is shown only in map mode and is hidden with the list.
			mloactionButton.setVisibility(View.GONE);
			break;
		case BUTTOM_SHOW_MAP:
			listLayout.setVisibility(View.GONE);
			mMapView.setVisibility(View.VISIBLE);
			mloactionButton.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private void initOverlay() {
		// Clears every overlay on the map view, not only the previous marker overlay, before
		// building a new one. On the first call nothing is cleared.
		if (mOverlay != null) {
			mMapView.getOverlays().clear();
		}
		mOverlay = new Overlay(getResources().getDrawable(
				R.drawable.dvb_outlets_pos), mMapView);

		List<OutletsModel> drawList = mOutletsModelList;

		for (int i = 0; i < drawList.size(); i++) {
			OutletsModel outletsModel = drawList.get(i);

			// The coordinates arrive as strings. A non-numeric value throws NumberFormatException,
			// which parseOutletsData does not catch, because it only handles JSONException.
			double longitude = Double.parseDouble(outletsModel.getLon_baidu());
			double latitude = Double.parseDouble(outletsModel.getLat_baidu());

			GeoPoint geoPoint = new GeoPoint((int) (latitude * 1E6),
					(int) (longitude * 1E6));
			// Each point is converted from GCJ to Baidu coordinates before its marker is drawn.
			geoPoint = CoordinateConvert.fromGcjToBaidu(geoPoint);
			OverlayItem item = new OverlayItem(geoPoint, outletsModel.getName(),
					"");
			item.setMarker(getResources().getDrawable(
					R.drawable.dvb_outlets_pos));
			mOverlay.addItem(item);
		}
		mMapView.getOverlays().add(mOverlay);
		mMapView.refresh();
	}

	private void parseOutletsData(String jsonString) {
		// Clearing first means any response, including one with a nonzero error code or malformed
		// JSON, leaves the list empty unless new data is added.
		mOutletsModelList.clear();
		try {
			JSONObject jsonObject = new JSONObject(jsonString);

			mErrorCode = jsonObject.getInt("errorCode");
			// Markers are redrawn only for errorCode 0; other codes leave the previous markers on
			// the map.
			if (mErrorCode == 0) {
				// "data" is read as a JSON array string, which Gson converts into the model list.
				String jsonArray = jsonObject.getString("data");

				Gson gson = new Gson();
				List<OutletsModel> list = gson.fromJson(jsonArray,
						new TypeToken<List<OutletsModel>>() {
						}.getType());

				mOutletsModelList.addAll(list);
				LogUtill.i("parseRoadData list size:" + mOutletsModelList.size());
				initOverlay();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	class GetOutletsListTask extends AsyncTask<String, Integer, String> {

		private Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (mNeedDialog) {
				dialog = ProgressDialog.show(OutletsActivity.this, "",
						"正在加载，请稍候...");
				// Back cannot dismiss the dialog, so it stays until onPostExecute or onPause
				// closes it.
				dialog.setCancelable(false);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			LogUtill.i("getRoadPositionTask url:" + params[0]);
			// An empty string returned here is treated by onPostExecute as a network failure.
			String responseString = HttpConnUtil.getHttpContent(params[0]);
			LogUtill.i("getRoadPositionTask responseString:" + responseString);
			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!isCancelled()) {
				if (mNeedDialog && dialog.isShowing()) {
					mNeedDialog = false;
					dialog.dismiss();
				}
				// Outcome trace: an empty result gives NETWORK_FAILED. errorCode 0 with an empty
				// list gives NO_DATA. errorCode 4 stays SUCCESS but is reported as no results. Any
				// other code gives DATA_ERROR. errorCode 0 with items stays SUCCESS and hides the
				// no-data panel.
				Constant.NetworkFeedback backCode = Constant.NetworkFeedback.SUCCESS;

				if ("".equals(result)) {
					backCode = Constant.NetworkFeedback.NETWORK_FAILED;
				} else {
					parseOutletsData(result);
					if (mErrorCode == 0) {
						if (mOutletsModelList != null
								&& mOutletsModelList.size() == 0) {
							backCode = Constant.NetworkFeedback.NO_DATA;
							mNoDataLayout.setVisibility(View.VISIBLE);
						}
					} else if (mErrorCode == 4) {
					} else {
						backCode = Constant.NetworkFeedback.DATA_ERROR;
					}
				}

			
				switch (backCode) {
				case SUCCESS:
					if (mErrorCode == 4) {
						mNoDataLayout.setVisibility(View.VISIBLE);
						StaticMethod.showToastShort(OutletsActivity.this,
								"没有搜索到相关数据");
					} else {
						mNoDataLayout.setVisibility(View.GONE);
					}
					break;
				// Failures and NO_DATA show the enum's text as a toast; for NO_DATA the no-data
				// panel was already made visible above.
				default:
					StaticMethod.showToastShort(OutletsActivity.this,
							backCode.getValue());
					break;
				}
			}
			// Runs for every delivered result, so the list also shows the clearing done by
			// parseOutletsData.
			mOutletsListAdapter.notifyDataSetChanged();
		}

	}

	class Overlay extends ItemizedOverlay<OverlayItem> {

		public Overlay(Drawable defaultMarker, MapView mapView) {
			super(defaultMarker, mapView);
		}

		@Override
		public boolean onTap(int i) {
			// Taps on a marker are consumed with no further action.
			return true;
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mMapView) {
			return super.onTap(pt, mMapView);
		}

	}

	@Override
	protected void onMoveFinish() {
	}

	@Override
	protected void getPoiResult(MKPoiResult result, int type, int error) {
	}

	@Override
	protected void getAddrResult(MKAddrInfo res, int error) {
		if (error != 0) {
			String city = String.format("错误号：%d", error);
			Toast.makeText(OutletsActivity.this, city, Toast.LENGTH_LONG)
					.show();
			return;
		} else {
			if (res != null) {
				String city = res.addressComponents.city;
				// Inside that city, the map jumps to the geocoded point only once per resume.
				// Anywhere else, it goes to the current mLatitude and mLongitude.
				if (city.equals("石家庄")) {
					if (MAPTAG == 0) {
						mMapView.getController().animateTo(res.geoPt);
						MAPTAG = 1;
					}
				} else {
					GeoPoint pt = new GeoPoint((int) (mLatitude * 1E6),
							(int) (mLongitude * 1E6));
					mMapView.getController().animateTo(pt);
					MAPTAG = 1;
				}
			} else {
				// With no address result, the coordinates are reset to the fallback values before
				// recentring, and MAPTAG is left unchanged.
				mLongitude = 114.522082;
				mLatitude = 38.04228;
				GeoPoint pt = new GeoPoint((int) (mLatitude * 1E6),
						(int) (mLongitude * 1E6));
				mMapView.getController().animateTo(pt);
			}
		}
	}

	@Override
	protected void receiveLoction(BDLocation location) {
		// A fix is applied only when mLocationFlag is set. Clearing the flag makes later fixes
		// ignored until the locate button sets it again, and each applied fix triggers one outlet
		// reload.
		if (mLocationFlag) {
			mLatitude = location.getLatitude();
			mLongitude = location.getLongitude();
			mMapView.getController().animateTo(
					new GeoPoint((int) (mLatitude * 1E6),
							(int) (mLongitude * 1E6)));
			mMapView.refresh();
			mLocationFlag = false;
			changeLocation();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dvb_outlets_map_loaction:
			DialogHelper.showToast(this, "正在更新您的位置，请稍后...");
			mLocationFlag = true;
			mLocClient.requestLocation();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	// 按当前位置请求附近网点
	private void changeLocation() {
		LogUtill.i("receiveLoction 11111111111111111111111111111111111111");
		// handleMessage is called directly rather than through sendMessage, so the URL is built
		// and the task started synchronously on the caller's thread.
		mHandler.handleMessage(mHandler.obtainMessage(0));
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// With the fallback position, the query becomes
				// wangdian?lon=114.522082&lat=38.04228&platform=2. A distance parameter is added
				// only when distance is non-null and non-empty.
				urlString = GET_OUTLETS_URL + "" + "lon=" + mLongitude + "&"
						+ "lat=" + mLatitude + "&platform=2";
				if (distance != null && !"".equals(distance)) {
					urlString += "&distance=" + distance;
				}

				// A new task is created for each request because an AsyncTask can be executed only
				// once.
				mGetOutletsListTask = new GetOutletsListTask();
				mGetOutletsListTask.execute(urlString);
				break;
			}
		}
	};
}
