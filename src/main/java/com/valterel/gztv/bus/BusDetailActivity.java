/*
 * Shows the detail of one bus station or one bus line, loaded from a remote service, with a
 * favourite icon backed by the local BUS_STORE table. The starting mode and its model come from
 * Intent extras. Tapping a row switches to the opposite kind of detail, keyed by the tapped row's
 * model. Every load runs through showDetailTask: doInBackground picks a URL and a parser from
 * currFunctionTab and fills the shared list, error and route fields on the worker thread, and
 * onPostExecute reads them on the main thread to bind the list, header and icon.
 */
package com.valterel.gztv.bus;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.valterel.gztv.R;
import com.valterel.gztv.bus.adapter.BusLineDetailAdapter;
import com.valterel.gztv.bus.adapter.BusStationDetailAdapter;
import com.valterel.gztv.bus.model.BusLineDetailModel;
import com.valterel.gztv.bus.model.BusLineModel;
import com.valterel.gztv.bus.model.BusStationDetailModel;
import com.valterel.gztv.bus.model.BusStationModel;
import com.valterel.gztv.bus.model.BusStoreModel;
import com.valterel.gztv.bus.service.RestService;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.DatabaseHelper;
import com.valterel.gztv.util.HttpConnUtil;
import com.valterel.gztv.util.StaticMethod;
import com.valterel.gztv.util.widget.pulltorefresh.PullToRefreshBaseView;
import com.valterel.gztv.util.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公交详情界面
 */
public class BusDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	//处理业务结果   0:数据处理成功;  1:网络连接异常;  2:数据处理出现问题;  3:无数据
	public static final int SUCCESS = 0;				
	public static final int NETWORK_FAILED = 1;			
	public static final int DATA_ERROR = 2;
	public static final int NO_DATA = 3;
	//Bundle传进的数据类别     1.公交站; 2.公交线路
	public static final int CATEGORY_STATION = 1;		
	public static final int CATEGORY_LINE = 2;
	//收藏图标   
	private ImageView favouriteImg;				
	//界面标题
	private TextView title;							
	// 界面标题中的标志
	private ImageView title_img;					
	//列表界面
	private PullToRefreshListView refreshLv;	
	//ListView组件
	private ListView busDetailListLayout;			
	//位于xx路
	private RelativeLayout titlePositionLayout;		
	/**
	 * Filled with the station's road and direction only in TAB_STATION mode, the only mode that
	 * makes its bar visible.
	 */
	private TextView positionText;					
	//网络等待框
	private Dialog dialog;		
	//数据库
	private DatabaseHelper db;		
	//异步加载任务
	private showDetailTask task; 
	
	/**
	 * 功能切换Tab
	 */
	//附近公交
	private final int TAB_STATION = 0;		
	//路线查询
	private final int TAB_LINE = 1;
	//公交收藏
	private final int TAB_STORE = 2;
	//附近站详情
	private final int TAB_STATION_DETAIL = 3;
	//路线详情
	private final int TAB_LINE_DETAIL = 4;

	//当前Tab选项
	private int currFunctionTab = TAB_STORE;
	
	/**
	 * 收藏Tab
	 */
	//收藏站
	private final int TAB_STORE_STATION = 0;	
	//收藏路线
	private final int TAB_STORE_LINE = 1;   	
	//当前界面
	private int currStoreTab = TAB_STORE_STATION;
	
	/**
	 * 保存界面数据Model
	 */
	//公交附近站Model
	private BusStationModel busStationModel;		
	//公交线路路线Model
	private BusLineModel busLineModel;			
	//公交线路内容Model
	private BusLineDetailModel busLineDetailModel;	
	//公交线路内容List
	private ArrayList<BusLineDetailModel> busLineDetailList;	
	//公交收藏Model
	private BusStoreModel busStoreModel;			
	//公交站台内容Model
	private BusStationDetailModel busStationDetailModel;	
	//公交站台内容List
	private ArrayList<BusStationDetailModel> busStationDetailList;
	//这个字符串里保存的是起始站和终点站
	private StringBuffer startEndStation;	
	/**
	 * Set by parseLineDetail from the first and last rows of the latest successful line load, and
	 * sent with a line favourite in doStore. They are not cleared by a station load, so they can
	 * hold values from an earlier line.
	 */
	private String startStation;
	private String endStation;
	//解析返回结果的时候保存结果是否出错
	private String errorCode; 
	/**
	 * Written only when errorCode is not "0" or the reply fails to parse, and shown as the toast
	 * text for DATA_ERROR.
	 */
	private String errorMessage;
	//点击列表项后为false（加载结束后复原）：这次加载失败时CurrTab回到点击前的值
	private boolean isFirstIn=true;
	//点击前的Tab：点击后的加载失败时回到它
	private int tapFromTab;
	
	//公交网络请求URL
	private final String BusLineDetailURL = Constant.URL + "?method=GetBusLineDetail&appVersion="
			+ Constant.appVersion + "&deviceID=" + Constant.deviceId + "&Guid=";
	/**
	 * The request key is appended to the end of each URL. Line detail takes a line Guid and
	 * station detail takes a station NoteGuid. SGuid, SCode and keyword values are sent in the
	 * same places by doInBackground.
	 */
	private final String BusStationDetailURL = Constant.URL + "?method=GetBusStationDetail&appVersion=" 
			+ Constant.appVersion + "&deviceID=" + Constant.deviceId + "&NoteGuid=";	

	
	/**
	 * 页面生命周期方法
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.bus_detail);
		setRightBtnBackground(R.drawable.titlebar_refresh);
		setTitle("线路详情");
		// Starts a new task for the current tab. An AsyncTask instance can execute only once, so
		// each click builds a fresh one.
		setRightClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				task = new showDetailTask();
				task.execute(null, null, null);
			}
		});
		
		// The database and both lists must exist before initView, because initView calls isStored
		// and starts the first load.
		db = new DatabaseHelper(this);
		startEndStation = new StringBuffer();
		busStationDetailList = new ArrayList<BusStationDetailModel>();
		busLineDetailList = new ArrayList<BusLineDetailModel>();
		// findView must run first, since initView writes to the views it looks up.
		findView();
		initView();
		
	}
	@Override
	protected void onResume(){
		MobclickAgent.onResume(this);
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The helper opened in onCreate is closed with the activity.
		db.close();
	}
	
	/**
	 * 初始化组件
	 */
	private void findView(){
		favouriteImg = (ImageView)findViewById(R.id.bus_detail_favourite);
		title = (TextView)findViewById(R.id.bus_detail_title);
		title_img = (ImageView)findViewById(R.id.bus_detail_title_img);
		titlePositionLayout = (RelativeLayout)findViewById(R.id.bus_detail_title_position_layout);
		positionText = (TextView)findViewById(R.id.bus_detail_position_text);
		refreshLv = (PullToRefreshListView)findViewById(R.id.bus_detail_list_layout);
		// A pull-down reloads the current tab exactly as the title-bar button does. onPostExecute
		// calls onRefreshComplete to end the pull animation.
		refreshLv.setOnRefreshListener(new PullToRefreshBaseView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				task = new showDetailTask();
				task.execute(null, null, null);	
			}
		});
		// The inner ListView is what takes the adapters, the divider and the row click listener.
		busDetailListLayout = refreshLv.getRefreshableView();
		
		busDetailListLayout.setDivider(getResources().getDrawable(R.drawable.bus_divider));
	}
	
	
	private void initView() {
		Intent it = getIntent();
		// Only the model that matches the tab is expected in the Intent.
		currFunctionTab = it.getIntExtra("currFunctionTab", TAB_STORE);
		currStoreTab = it.getIntExtra("currStoreTab", TAB_STORE_STATION);
		// An absent extra reads as null. The switch below dereferences only the model that belongs
		// to the chosen tab, so the caller must supply that one.
		busStationModel = (BusStationModel) it.getSerializableExtra("BusStationModel");
		busLineModel = (BusLineModel) it.getSerializableExtra("BusLineModel");
		busStoreModel = (BusStoreModel) it.getSerializableExtra("BusStoreModel");

		// The position bar is switched on only here. It is hidden again when a tap leads to
		// TAB_STATION_DETAIL.
		if (currFunctionTab == TAB_STATION) {
			titlePositionLayout.setVisibility(View.VISIBLE);
		}
		switch (currFunctionTab) {
			case TAB_STATION:
				setTitle(R.string.bus_station_detail);
				title.setText(busStationModel.getName());
				title_img.setVisibility(View.GONE);
				positionText.setText("位于" + busStationModel.getRoad()
						+ busStationModel.getDirect());
				break;
			case TAB_LINE:
				setTitle(R.string.bus_line_detail);
				title.setText(busLineModel.getLName() + "路        行车方向    "
						+ busLineModel.getLDirect());
				title_img.setVisibility(View.VISIBLE);
				break;
			// Any other tab value, including TAB_STORE, is handled as a stored favourite and
			// titled from busStoreModel. A stored line always shows the fixed downward direction
			// text.
			default:
				switch (currStoreTab) {
					case TAB_STORE_STATION:
						setTitle(R.string.bus_station_detail);
						title.setText(busStoreModel.getTitle());
						title_img.setVisibility(View.GONE);
						break;
					case TAB_STORE_LINE:
						setTitle(R.string.bus_line_detail);
						title.setText(busStoreModel.getTitle() + "路        行车方向    下行");
						title_img.setVisibility(View.VISIBLE);
						break;
				}
				break;
		}

		// The icon reflects the database before any data has loaded, keyed by the starting tab's
		// model.
		if (isStored()) {
			favouriteImg.setBackgroundResource(R.drawable.bus_ico_fav_full);
		} else {
			favouriteImg.setBackgroundResource(R.drawable.bus_ico_fav);
		}
		// The first load starts here. Its result decides which adapter is bound.
		task = new showDetailTask();
		task.execute(null, null, null);
		favouriteImg.setOnClickListener(this);
		busDetailListLayout.setOnItemClickListener(this);
	}	
	
	//parse公交路线详情
	private void parseLineDetail(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			errorCode = obj.getString("errorCode");
			if(!"0".equals(errorCode)){
				errorMessage = obj.getString("errorMsg");
			}else{
				JSONArray array = obj.getJSONObject("data").getJSONArray("StandInfo");
				// The list is replaced and the route text cleared only when errorCode is "0", so
				// after an error the previous list stays in place. The new list is one that no
				// adapter shows yet: initDetailList binds it on the main thread.
				busLineDetailList = new ArrayList<BusLineDetailModel>();
				startEndStation.delete(0, startEndStation.length());
				for(int i = 0; i < array.length(); i++){
					JSONObject obj1 = (JSONObject) array.opt(i);
					BusLineDetailModel model = new BusLineDetailModel();
					model.setSGuid(obj1.getString("SGuid"));
					model.setSName(obj1.getString("SName"));
					model.setSCode(obj1.getString("SCode"));
					model.setBusInfo(obj1.getString("BusInfo"));
					model.setInTime(obj1.getString("InTime"));
					model.setOutTime(obj1.getString("OutTime"));
					// With a single row only the first branch runs, so the route text ends in "=>"
					// and endStation keeps its old value.
					if(i == 0){
						String start = obj1.getString("SName");
						startEndStation.append(start + "=>");
						startStation = start;
					}else if(i == array.length() - 1){
						String end = obj1.getString("SName");
						startEndStation.append(end);
						endStation = end;
					}
					busLineDetailList.add(model);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// 回复无法解析（不是JSON或缺少字段）：数据异常
			errorCode = "-1";
			errorMessage = Constant.NetworkFeedback.DATA_ERROR.getValue();
		}
	}
	//parse公交站台详情
	private void parseStationDetail(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			errorCode = obj.getString("errorCode");
			JSONArray array = obj.getJSONArray("data");
			if(!"0".equals(errorCode)){
				errorMessage = obj.getString("errorMsg");
			}else{
				busStationDetailList = new ArrayList<BusStationDetailModel>();// 新的列表，由initDetailList在主线程换上
				// The route text is cleared and not refilled, so after a station load a favourite
				// is stored with an empty route.
				startEndStation.delete(0, startEndStation.length());
				for(int i = 0; i < array.length(); i++){
					JSONObject obj1 = (JSONObject) array.opt(i);
					BusStationDetailModel model = new BusStationDetailModel();
					model.setGuid(obj1.getString("Guid"));
					model.setLDirection(obj1.getString("LDirection"));
					model.setLName(obj1.getString("LName"));
					model.setDBusCard(obj1.getString("DBusCard"));
					model.setInTime(obj1.getString("InTime"));
					model.setSName(obj1.getString("SName"));
					model.setLDirect(obj1.getString("LDirect"));
					busStationDetailList.add(model);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// 回复无法解析（不是JSON或缺少字段）：数据异常
			errorCode = "-1";
			errorMessage = Constant.NetworkFeedback.DATA_ERROR.getValue();
		}
	}
	//初始化列表视图
	private void initDetailList() {
		switch (currFunctionTab) {
			case TAB_STATION:
			case TAB_LINE_DETAIL:
				BusStationDetailAdapter busStationDetailAdapter = new BusStationDetailAdapter(busStationDetailList,BusDetailActivity.this);
				busDetailListLayout.setAdapter(busStationDetailAdapter);
				break;
			case TAB_LINE:
			case TAB_STATION_DETAIL:
				BusLineDetailAdapter busLineDetailAdapter = new BusLineDetailAdapter(busLineDetailList, BusDetailActivity.this);
				busDetailListLayout.setAdapter(busLineDetailAdapter);
				break;
			case TAB_STORE:
				switch (currStoreTab) {
					case TAB_STORE_STATION:
						BusStationDetailAdapter busStationDetailAdapter1 = new BusStationDetailAdapter(busStationDetailList,BusDetailActivity.this);
						busDetailListLayout.setAdapter(busStationDetailAdapter1);
						break;
					case TAB_STORE_LINE:
						BusLineDetailAdapter busLineDetailAdapter1 = new BusLineDetailAdapter(busLineDetailList, BusDetailActivity.this);
						busDetailListLayout.setAdapter(busLineDetailAdapter1);
						break;
				}
				break;
		}	
	}
	
	//判断是否已经收藏
	private boolean isStored() {
		boolean b = false;
		String keyword = "";
		switch (currFunctionTab) {
			case TAB_STATION:
				keyword = busStationModel.getNoteGuid();
				break;
			case TAB_LINE:
				keyword = busLineModel.getGuid();
				break;
			case TAB_STORE:
				keyword = busStoreModel.getKeyword();
				break;
			case TAB_STATION_DETAIL:
				keyword = busStationDetailModel.getGuid();
				break;
			case TAB_LINE_DETAIL:
				keyword = busLineDetailModel.getSCode();
				break;
		}
		String querySql = "select * from BUS_STORE where keyword = ? and userId = ?";
		// String.valueOf turns a null keyword into the text "null", so the query then looks for
		// that literal key, with no exception.
		Cursor cursor = db.getWritableDatabase().rawQuery(querySql,
				new String[] { String.valueOf(keyword), String.valueOf(Constant.userId) });
		if (cursor.moveToNext()) {
			b = true;
		}
		cursor.close();
		return b;
	}
	
	//执行收藏/取消收藏操作
	private void doStore(boolean isStore) {
		String title = "";
		String keyword = "";
		// Store entries keep the category they were saved with.
		int category = CATEGORY_STATION;
		switch (currFunctionTab) {
			case TAB_STATION:
				title = busStationModel.getName();
				keyword = busStationModel.getNoteGuid();
				category = CATEGORY_STATION;
				RestService.createStation(title, keyword);
				break;
			case TAB_LINE:
				title = busLineModel.getLName();
				keyword = busLineModel.getGuid();
				category = CATEGORY_LINE;
				RestService.createline(title, keyword, startStation, endStation);
				break;
			case TAB_STORE:
				title = busStoreModel.getTitle();
				keyword = busStoreModel.getKeyword();
				category = busStoreModel.getCategoty();
				break;
			case TAB_STATION_DETAIL:
				title = busStationDetailModel.getLName();
				keyword = busStationDetailModel.getGuid();
				category = CATEGORY_LINE;
				break;
			case TAB_LINE_DETAIL:
				title = busLineDetailModel.getSName();
				keyword = busLineDetailModel.getSCode();
				category = CATEGORY_STATION;
				break;
		}
		
		if (isStore) {
			// The delete removes every row with this key and user, so duplicate rows go together.
			// Both remote delete calls get the same key whichever kind it is.
			db.getWritableDatabase().delete("BUS_STORE", "keyword = ? and userId = ?",
					new String[] { String.valueOf(keyword), String.valueOf(Constant.userId) });
			RestService.deleteLine(keyword);
			RestService.deleteStation(keyword);
		} else {
			ContentValues values = new ContentValues();
			values.put("title", title);
			values.put("keyword", keyword);
			// Holds "first=>last" from the latest line load, or is empty after a station load.
			values.put("startEndStation", startEndStation.toString());
			values.put("category", category);
			values.put("userId", Integer.valueOf(Constant.userId));
			db.getWritableDatabase().insert("BUS_STORE", null, values);
		}
	}
	
	/**
	 * 公交详情ListView中的项的点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// Marks this load as tap-driven and saves the tab to return to if it fails.
		isFirstIn=false;
		tapFromTab = currFunctionTab;
		// 改变TAB的标记，根据TAB查找列表对应的List，根据position定位条目
		switch (currFunctionTab) {
			case TAB_STATION:
				currFunctionTab = TAB_STATION_DETAIL;
				break;
			case TAB_LINE:
				currFunctionTab = TAB_LINE_DETAIL;
				break;
			case TAB_STORE:
				switch (currStoreTab) {
					case TAB_STORE_STATION:
						currFunctionTab = TAB_STATION_DETAIL;
						break;
					case TAB_STORE_LINE:
						currFunctionTab = TAB_LINE_DETAIL;
						break;
				}
				break;
			case TAB_STATION_DETAIL:
				currFunctionTab = TAB_LINE_DETAIL;
				break;
			case TAB_LINE_DETAIL:
				currFunctionTab = TAB_STATION_DETAIL;
				break;
		}
		// currFunctionTab must change before the task runs, because doInBackground picks both the
		// URL and the parser from it. position indexes the list the previous tab was showing,
		// which is the list of the adapter read here.
		switch (currFunctionTab) {
			case TAB_STATION_DETAIL:
				busStationDetailModel = (BusStationDetailModel) arg0.getItemAtPosition(position);
				task = new showDetailTask();
				task.execute(null, null, null);
				break;
			case TAB_LINE_DETAIL:
				busLineDetailModel = (BusLineDetailModel) arg0.getItemAtPosition(position);
				task = new showDetailTask();
				task.execute(null, null, null);
				break;
		}
	}

	/**
	 * 公交详情页次按钮的点击事件
	 */
	@Override
	public void onClick(View v) {
		// The icon and toast reflect the state after the change. doStore gets the state before it,
		// the same value that was just read.
		switch (v.getId()) {
			case R.id.bus_detail_favourite:
				boolean isStore = isStored();
				if (isStore) {
					favouriteImg.setBackgroundResource(R.drawable.bus_ico_fav);
					StaticMethod.showToastShort(this, "已删除收藏");
				} else {
					favouriteImg.setBackgroundResource(R.drawable.bus_ico_fav_full);
					StaticMethod.showToastShort(this, "已加入收藏");
				}
				doStore(isStore);
				break;
		}
	}
	
	/**
	 * 将网络请求网页转换成对象类并显示等待框
	 */
	class showDetailTask extends AsyncTask<String, Integer, Integer>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(BusDetailActivity.this, "", "正在加载，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
		}
		@Override
		protected Integer doInBackground(String... params) {
			Integer result = SUCCESS;
			String searchURL = "";
			switch (currFunctionTab) {
				case TAB_STATION:
					searchURL = BusStationDetailURL + busStationModel.getNoteGuid();
					break;
				case TAB_LINE:
					searchURL = BusLineDetailURL + busLineModel.getGuid();
					break;
				case TAB_STORE:
					switch (currStoreTab) {
						case TAB_STORE_STATION:
							searchURL = BusStationDetailURL + busStoreModel.getKeyword();
							break;
						case TAB_STORE_LINE:
							searchURL = BusLineDetailURL + busStoreModel.getKeyword();
							break;
					}
					break;
				case TAB_STATION_DETAIL:
					searchURL = BusLineDetailURL + busStationDetailModel.getGuid();				//TAB_STATION_DETAIL
					break;
				case TAB_LINE_DETAIL:
					searchURL = BusStationDetailURL + busLineDetailModel.getSCode();			//TAB_LINE_DETAIL
					break;
			}
			String response = HttpConnUtil.getHttpContent(searchURL);			//网络请求
			// An empty reply counts as a network failure and skips parsing, so the lists and
			// errorCode keep their earlier values.
			if("".equals(response)){
				result = NETWORK_FAILED;
			}else{
				switch (currFunctionTab) {
					case TAB_STATION:
						parseStationDetail(response);
						// An empty list gives NO_DATA. After an error reply the list checked is
						// the previous one, which stays unchanged.
						if(busStationDetailList.size()==0){
							result = NO_DATA;
						}
						break;
					case TAB_LINE:
						parseLineDetail(response);
						if(busLineDetailList.size()==0){
							result = NO_DATA;
						}
						break;
					case TAB_STORE:
						switch (currStoreTab) {
							case TAB_STORE_STATION:
								parseStationDetail(response);
								if(busStationDetailList.size()==0){
									result = NO_DATA;
								}
								break;
							case TAB_STORE_LINE:
								parseLineDetail(response);
								if(busLineDetailList.size()==0){
									result = NO_DATA;
								}
								break;
						}
						break;
					case TAB_STATION_DETAIL:
						parseLineDetail(response);
						if(busLineDetailList.size()==0){
							result = NO_DATA;
						}
						break;
					case TAB_LINE_DETAIL:
						parseStationDetail(response);
						if(busStationDetailList.size()==0){
							result = NO_DATA;
						}
						break;
				}
				// Every parse path sets errorCode, either from the reply or as "-1". A non-"0"
				// code overrides NO_DATA. For example, a failed parse gives DATA_ERROR even when
				// the list is empty.
				if(!errorCode.equals("0")){
					result = DATA_ERROR;
				}
			}
		return result;
		}
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			dialog.dismiss();
			switch(result){
				case SUCCESS:
					initDetailList();
					switch (currFunctionTab) {
						// The header is rebuilt from the tapped row, because initView set it only
						// for the starting tab.
						case TAB_STATION_DETAIL:
							setTitle(R.string.bus_line_detail);
							title.setText(busStationDetailModel.getLName() + "路  行车方向  " + busStationDetailModel.getLDirect());
							title_img.setVisibility(View.VISIBLE);
							titlePositionLayout.setVisibility(View.GONE);
							break;
						case TAB_LINE_DETAIL:
							setTitle(R.string.bus_station_detail);
							title.setText(busLineDetailModel.getSName());
							title_img.setVisibility(View.GONE);
							break;
					}
					if(isStored()){
						favouriteImg.setBackgroundResource(R.drawable.bus_ico_fav_full);
					}else{
						favouriteImg.setBackgroundResource(R.drawable.bus_ico_fav);
					} 
					break;
				case NO_DATA:
					StaticMethod.showToastShort(BusDetailActivity.this, "暂无可用数据");
					// With nothing loaded, the icon is shown as not stored without querying the
					// database.
					favouriteImg.setBackgroundResource(R.drawable.bus_ico_fav);
					break;
				case NETWORK_FAILED:
					StaticMethod.showToastShort(BusDetailActivity.this, "网络连接异常");
					break;
				case DATA_ERROR:
					StaticMethod.showToastShort(BusDetailActivity.this, errorMessage);
					break;
			}

			// Only a tap on a list row sets isFirstIn to false, and every load ends by setting it back,
			// so a failed first load or a failed refresh keeps its tab. After a failed tap, the tab
			// goes back to the one the tap came from, whose list is still shown, so the next refresh
			// or tap runs against that list.
			if (result != SUCCESS && isFirstIn == false) {
				currFunctionTab = tapFromTab;
			}
			isFirstIn = true;
			// Called after every load, including button-started ones, so a pull animation never
			// stays open.
			refreshLv.onRefreshComplete();
		}
	}
}
