/*
 * Shows a paged list of restaurants under four dropdown filter tabs, and opens search or a
 * restaurant's detail page from it. Startup is a chain: infoInit("24") runs first, and each tag
 * fetch's handler message starts the next fetch (24, then 9, 10, 8). Message 8 starts the first
 * restaurant fetch. Network work runs on plain threads, and results come back through the Handler,
 * so every view and adapter change happens on the UI thread. Each filter pick calls
 * diningRoomInfo, which records the request for pull-to-refresh and onResume, and on success
 * records the paging filters used by the load-more button.
 */
package com.bradaro.wheretoeat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevel.DUtils;
import com.mobclick.android.MobclickAgent;
import com.bradaro.adapter.DiningAdapter;
import com.bradaro.adapter.PopAdapter;
import com.bradaro.ougugourmet.entity.Hotel;
import com.bradaro.ougugourmet.entity.HotelsRestaurants;
import com.bradaro.ougugourmet.entity.Tags;
import com.bradaro.ougugourmet.entity.TagssTags;
import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.view.PullListView;
import com.bradaro.wheretoeat.network.NetUtil;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.R;
import com.valterel.gztv.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 餐厅页面
 */
public class DiningRoomActivity extends Activity implements View.OnClickListener {
	/* ui变量 */
	private DiningAdapter adapter;
	/**
	 * Dropdown adapters: adapter1 lists tags10 (tab 1), adapter2 holds the two fixed area groups,
	 * adapter3 lists tags9 (tab 3), adapter4 lists the sort options and adapter_second is the area
	 * tab's right-hand list.
	 */
	private PopAdapter adapter1;
	private PopAdapter adapter2;
	private PopAdapter adapter3;
	private PopAdapter adapter4;
	private PopAdapter adapter_second;
	private TextView main_top_name;
	private PullListView listview;
	private RelativeLayout rlpop;
	/**
	 * Left list of the open dropdown; setchoose swaps its adapter for each tab.
	 */
	private ListView lvleft;
	/**
	 * Right list, shown only for the area tab (tab 2).
	 */
	private ListView lvright;
	private LinearLayout ll1, ll2, ll3, ll4;
	private TextView tv1, tv2, tv3, tv4;
	private ImageView iv1, iv2, iv3, iv4;
	private LinearLayout ll_loading;
	private LinearLayout llresearch;
	private ImageView ivback;
	private Button btmore;
	private View loadView;
	private LayoutInflater inflater;
	/**
	 * Tab labels and arrows in tab order, so tab n sits at index n-1 for setchoose and
	 * setUnchoose.
	 */
	private List<TextView> tvlist;
	private List<ImageView> ivlist;
	/* 数据变量 */
	private Tags tags10;
	private Tags tags9;
	private Tags tags8;
	private Tags tags24;
	private List<TagssTags> tagsList10;
	private List<TagssTags> tagsList9;
	private List<TagssTags> tagsList8;
	private List<TagssTags> tagsList24;
	/**
	 * Display texts for the adapters: list1 for tab 1, list2 for the area groups, list3 for the
	 * area right list, list4 for tab 3 and list5 for the sort options.
	 */
	private List<String> list1;
	private List<String> list2;
	private List<String> list3;
	private List<String> list4;
	private List<String> list5;
	/**
	 * In the non-home case this is used as the initial tag filter, and setQuYuRight matches it
	 * against the area tags.
	 */
	private String diningID;// 餐厅id
	private String keywords1;// 关键字
	/**
	 * Fields suffixed 1 hold the last request passed to diningRoomInfo, whether it succeeded or
	 * not; refresh and onResume replay them.
	 */
	private String tagsid1;// 搜索类型
	private String order1;// 排序
	private String jindu1;// 经度
	private String weidu1;// 维度
	private int clickPosition;
	/**
	 * Lets onResume skip the reload on the first resume, because onCreate's tag chain already ends
	 * in a restaurant fetch.
	 */
	private boolean isFirst = true;
	private Hotel hotel;
	private boolean isInput = false;
	private String type;
	private String token;
	/**
	 * 0 means no dropdown is open; 1 to 4 is the open tab.
	 */
	private int sp1 = 0, sp2 = 0, spsecond = 0, sp3 = 0, sp4 = 0;
	private int selectArea = 0;
	/**
	 * Written by the fetch thread as the ceiling of total/6.
	 */
	int pageNum; // 总页数
	private int nowPage = 1;
	private String resName;
	/**
	 * Set in onDestroy; fetch threads check it only before they start their request.
	 */
	private boolean isClose = false;
	/**
	 * Area group currently shown in the right list: 0 uses tagsList24, 1 uses tagsList8.
	 */
	private int quyuLeft = 0;
	/**
	 * Last committed area pick as [group, row], with -1 for none; setQuYuLeft adds both slots, so
	 * it must run before any set() call on this list.
	 */
	private List<Integer> quyuRightList = new ArrayList<Integer>();
	/* 消息处理 */
	private final int DATASUCCESS = 0x00;
	private final int DATAFAIL = 0x01;
	private boolean fromHome;
	/**
	 * Filters that the load-more button sends to adapter.addMore; they are updated only when a
	 * fetch succeeds.
	 */
	private String fy_tagsid;
	private String fy_order;
	private String fy_keywords;

	/**
	 * Runs on the main thread; message codes 24, 9, 10 and 8 equal the tag ids just fetched, and
	 * 11 carries a restaurant result.
	 */
	private Handler handle = new Handler() {
		@SuppressLint("ResourceAsColor")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DATASUCCESS:
				// No code in this file sends DATASUCCESS.
				setQuYuRight();
				break;
			case DATAFAIL:
				// Any failed tag or restaurant fetch lands here, which also stops the startup
				// chain at that step.
				DUtils.toast(DiningRoomActivity.this, "", Toast.LENGTH_SHORT);
				listview.onRefreshComplete();// 失败了也收起，才能再拉
				ll_loading.setVisibility(View.GONE);
				break;
			case 24:
				infoInit("9");
				setQuYuRight();
				break;
			case 8:
				if (fromHome) {
					// From the home page, resName is used as a search keyword and shown as the
					// title; otherwise diningID is used as a tag filter.
					diningRoomInfo(null, null, resName, null, null);
					main_top_name.setText(resName);
				} else {
					diningRoomInfo(diningID, null, null, null, null);
				}
				break;
			case 9:
				infoInit("10");
				setCaiXi();
				break;
			case 10:
				infoInit("8");
				setShouYe();
				break;
			case 11:
				hotel = (Hotel) msg.obj;
				// With a single page there is nothing more to load, so the footer button is
				// hidden.
				if (pageNum == 1) {
					btmore.setVisibility(View.GONE);
				} else {
					btmore.setVisibility(View.VISIBLE);
				}
				setDiningRoom();
				// The hotel field is swapped here on the UI thread, so the item click and
				// onActivityResult index the same data the list shows.
				listview.onRefreshComplete();
				ll_loading.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dining_home);
		token = TokenInfo.token;
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		// Both branches build the same UI; they differ only in which extra identifies the first
		// restaurant query.
		if ("homePage".equals(type)) {
			fromHome = true;
			resName = intent.getStringExtra("resName");
			initView();
			initViewArr();
			initListner();
			infoInit("24");
		} else {
			diningID = intent.getStringExtra("diningID");
			initView();
			initViewArr();
			initListner();
			infoInit("24");
		}

	}

	@Override
	public void onResume() {
		// Later resumes, for example returning from search or detail, reload with the last
		// requested filters.
		if (isFirst) {
			isFirst = false;
		} else {
			diningRoomInfo(tagsid1, order1, keywords1, jindu1, weidu1);
		}

		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initListner() {
		llresearch.setOnClickListener(this);
		ll1.setOnClickListener(this);
		ll2.setOnClickListener(this);
		ll3.setOnClickListener(this);
		ll4.setOnClickListener(this);
		lvleft.setOnItemClickListener(leftItemClick);
		lvright.setOnItemClickListener(rightItemClick);
	}

	private void initView() {
		inflater = LayoutInflater.from(this);
		loadView = inflater.inflate(R.layout.lv_loading_more, null);
		btmore = (Button) loadView.findViewById(R.id.btmore);
		btmore.setText("");
		btmore.setOnClickListener(this);
		ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
		ivback = (ImageView) findViewById(R.id.ivback);
		ivback.setVisibility(View.VISIBLE);
		ivback.setOnClickListener(this);
		llresearch = (LinearLayout) findViewById(R.id.llsearch);
		main_top_name = (TextView) findViewById(R.id.main_top_name);
		listview = (PullListView) findViewById(R.id.listview);
		// Pull-to-refresh repeats the last request, including one that failed.
		listview.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				diningRoomInfo(tagsid1, order1, keywords1, jindu1, weidu1);
			}
		});
		rlpop = (RelativeLayout) findViewById(R.id.rlpop);
		lvleft = (ListView) findViewById(R.id.lvleft);
		lvright = (ListView) findViewById(R.id.lvright);
		ll1 = (LinearLayout) findViewById(R.id.ll1);
		ll2 = (LinearLayout) findViewById(R.id.ll2);
		ll3 = (LinearLayout) findViewById(R.id.ll3);
		ll4 = (LinearLayout) findViewById(R.id.ll4);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		iv1 = (ImageView) findViewById(R.id.iv1);
		iv2 = (ImageView) findViewById(R.id.iv2);
		iv3 = (ImageView) findViewById(R.id.iv3);
		iv4 = (ImageView) findViewById(R.id.iv4);

	}

	/**
	 * Routes a left-list tap to the tab whose dropdown is open; every tab except area first clears
	 * all other selections, because only one filter applies at a time.
	 */
	private AdapterView.OnItemClickListener leftItemClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			switch (selectArea) {
			case 1:
				setAllUnChose();
				selectShouYe(position);
				break;
			case 2:
				setAllUnChose();
				// Area left taps only switch which group the right list shows; the filter is
				// applied by the right-list tap.
				selectQuYuLeft(position);
				break;
			case 3:
				setAllUnChose();
				selectCaixi(position);
				break;
			case 4:
				setAllUnChose();
				selectOrder(position);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Commits an area pick: it clears the other filters, stores [group, row] in quyuRightList, and
	 * filters by the tag from the group currently shown.
	 */
	private AdapterView.OnItemClickListener rightItemClick = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

			setAllUnChose();
			adapter_second.setSelectPosition(position);
			adapter_second.notifyDataSetChanged();
			rlpop.setVisibility(View.GONE);
			setUnchoose();
			tv2.setText(list3.get(position));
			String tagsid;
			// setAllUnChose just reset both slots to -1, so the pick is written back after it.
			quyuRightList.set(0, quyuLeft);
			quyuRightList.set(1, position);
			if (quyuLeft == 0) {
				tagsid = tagsList24.get(position).getOid();
				diningRoomInfo(tagsid, null, null, null, null);
			} else {
				tagsid = tagsList8.get(position).getOid();
				diningRoomInfo(tagsid, null, null, null, null);
			}
		}
	};

	private void selectShouYe(int position) {
		adapter1.setSelectPosition(position);
		adapter1.notifyDataSetChanged();
		rlpop.setVisibility(View.GONE);
		setUnchoose();
		tv1.setText(list1.get(position));

		// The list position indexes tagsList10 directly, because list1 was built from it in the
		// same order.
		String tagsid = tagsList10.get(position).getOid();
		diningRoomInfo(tagsid, null, null, null, null);

	}

	private void selectQuYuLeft(int position) {
		adapter2.setSelectPosition(position);
		adapter2.notifyDataSetChanged();
		// list3 is cleared and refilled in place because adapter_second holds that same list
		// object, so notifyDataSetChanged shows the new group.
		if (position == 0 && adapter_second != null) {// 商圈、区域标签取到后才有右侧列表
			quyuLeft = position;
			tagsList24 = tags24.getResult().getTags();
			list3.removeAll(list3);
			for (int i = 0; i < tagsList24.size(); i++) {
				list3.add(tagsList24.get(i).getText());
			}
			adapter_second.setSelectPosition(-1);
			// The right-row highlight is restored only when the shown group is the committed one;
			// for example, committed [1, 4] shows row 4 only while group 1 is open.
			if (quyuRightList.get(0) == position) {
				adapter_second.setSelectPosition(quyuRightList.get(1));
			}
		} else if (position == 1 && tags8 != null) {
			quyuLeft = position;
			tagsList8 = tags8.getResult().getTags();
			list3.removeAll(list3);
			for (int i = 0; i < tagsList8.size(); i++) {
				list3.add(tagsList8.get(i).getText());
			}
			adapter_second.setSelectPosition(-1);
			if (quyuRightList.get(0) == position) {
				adapter_second.setSelectPosition(quyuRightList.get(1));
			}
		}
		if (adapter_second != null) {
			adapter_second.notifyDataSetChanged();
		}
	}

	protected void selectCaixi(int position) {
		adapter3.setSelectPosition(position);
		adapter3.notifyDataSetChanged();
		rlpop.setVisibility(View.GONE);
		setUnchoose();
		tv3.setText(list4.get(position));

		String tagsid = tagsList9.get(position).getOid();
		diningRoomInfo(tagsid, null, null, null, null);

	}

	private void selectOrder(int position) {
		adapter4.setSelectPosition(position);
		adapter4.notifyDataSetChanged();
		rlpop.setVisibility(View.GONE);
		setUnchoose();
		tv4.setText(list5.get(position));
		// The sort code is the row plus 3, so rows 0 to 3 send "3" to "6".
		String order = (position + 3) + "";
		// Row 3 (code "6") sends the current location, minus fixed offsets, as longitude and
		// latitude. Without a location it only shows a toast; the tab text and highlight have
		// already changed.
		if (position == 3) {
			if (Constant.lat != 0 && Constant.lng != 0) {
				diningRoomInfo(null, order, null, (Constant.lng - 0.0065) + "", (Constant.lat - 0.006) + "");
			} else {
				Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
			}
		} else {
			diningRoomInfo(null, order, null, null, null);
		}
	}

	private void initViewArr() {
		tvlist = new ArrayList<TextView>();
		tvlist.add(tv1);
		tvlist.add(tv2);
		tvlist.add(tv3);
		tvlist.add(tv4);
		ivlist = new ArrayList<ImageView>();
		ivlist.add(iv1);
		ivlist.add(iv2);
		ivlist.add(iv3);
		ivlist.add(iv4);
		// The area groups and sort options are built here, before any fetch, so adapter2, adapter4
		// and quyuRightList always exist.
		setQuYuLeft();
		setPaiXu();
	}

	private void setShouYe() {
		list1 = new ArrayList<String>();
		tagsList10 = tags10.getResult().getTags();
		for (int i = 0; i < tagsList10.size(); i++) {
			list1.add(tagsList10.get(i).getText());
		}
		adapter1 = new PopAdapter(this, list1, -1);
	}

	private void setQuYuLeft() {
		list2 = new ArrayList<String>();
		// Index 0 is the area tag group (tagsList24) and index 1 is the tag-8 group, matching
		// quyuLeft.
		list2.add("");
		list2.add("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		for (int i = 0; i < 2; i++) {
			quyuRightList.add(-1);
		}
		adapter2 = new PopAdapter(this, list2, 0);
	}

	/**
	 * Builds the area right list from tags24 and records group 0 as committed. It starts with no
	 * row chosen, or, when opened by diningID, the row whose oid equals that id.
	 */
	private void setQuYuRight() {
		if (fromHome) {

			tagsList24 = tags24.getResult().getTags();
			list3 = new ArrayList<String>();
			int position = -1;
			for (int i = 0; i < tagsList24.size(); i++) {
				list3.add(tagsList24.get(i).getText());
			}
			quyuRightList.set(0, 0);
			quyuRightList.set(1, position);
			adapter_second = new PopAdapter(this, list3, position);
		} else {
			tagsList24 = tags24.getResult().getTags();
			list3 = new ArrayList<String>();
			int position = -1;
			for (int i = 0; i < tagsList24.size(); i++) {
				list3.add(tagsList24.get(i).getText());
				if (tagsList24.get(i).getOid().equals(diningID)) {
					position = i;
				}
			}
			quyuRightList.set(0, 0);
			quyuRightList.set(1, position);
			adapter_second = new PopAdapter(this, list3, position);
			if (position != -1) {// 标签不在商圈里（如菜系）时不选中
				tv2.setText(tagsList24.get(position).getText());
			}
		}

	}

	private void setCaiXi() {
		list4 = new ArrayList<String>();
		tagsList9 = tags9.getResult().getTags();
		for (int i = 0; i < tagsList9.size(); i++) {
			list4.add(tagsList9.get(i).getText());
		}
		adapter3 = new PopAdapter(this, list4, -1);
	}

	private void setPaiXu() {
		list5 = new ArrayList<String>();
		list5.add("\ufffd\ufffd\ufffd\ufffd\ufffd");
		list5.add("\ufffd\ufffd\ufffd");
		list5.add("\ufffd\ufffd\ufffd\ufffd");
		list5.add("\ufffd\ufffd\ufffd");
		adapter4 = new PopAdapter(this, list5, -1);
	}

	/**
	 * The first result creates the adapter and adds the load-more footer before setAdapter; later
	 * results refill the existing adapter.
	 */
	private void setDiningRoom() {
		if (adapter != null) {
			adapter.myNotifyDataSetChanged(hotel);
		} else {
			adapter = new DiningAdapter(this, hotel);
			listview.addFooterView(loadView);
			listview.setAdapter(adapter);
		}
		// The listener is reattached on each result but reads the hotel field when clicked, so it
		// always uses the newest data.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list position is shifted down by one to index the restaurants; clickPosition
				// is kept for the favourite update in onActivityResult.
				clickPosition = position - 1;
				String oid = hotel.getResult().getRestaurants().get(clickPosition).getOid();
				String name = hotel.getResult().getRestaurants().get(clickPosition).getName();
				Intent it = new Intent(DiningRoomActivity.this, DiningDetailActivity.class);
				it.putExtra("", oid);
				it.putExtra("name", name);
				// Request code 22 is matched in onActivityResult to update the favourite count.
				startActivityForResult(it, 22);
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ivback:
			onBackPressed();
			break;
		case R.id.llsearch:
			Intent intent = new Intent(DiningRoomActivity.this, DiningSearchActivity.class);
			startActivityForResult(intent, 1);
			break;
		// Tapping an open tab closes it; tapping another tab switches the dropdown to it.
		case R.id.ll1:
			if (selectArea != 1) {
				setchoose(1);
				lvright.setVisibility(View.GONE);
			} else {
				setUnchoose();
			}
			break;
		case R.id.ll2:
			if (selectArea != 2) {
				setchoose(2);
				lvright.setVisibility(View.VISIBLE);
				// Reopening the area tab shows the committed group. If nothing is committed (-1),
				// neither branch of selectQuYuLeft applies and the right list is left as it was.
				selectQuYuLeft(quyuRightList.get(0));
			} else {
				setUnchoose();
				// Closing without a pick undoes any group browsing, so later right taps use the
				// committed group's tags.
				quyuLeft = quyuRightList.get(0);
			}
			break;
		case R.id.ll3:
			if (selectArea != 3) {
				setchoose(3);
				lvright.setVisibility(View.GONE);
			} else {
				setUnchoose();
			}
			break;
		case R.id.ll4:
			if (selectArea != 4) {
				setchoose(4);
				lvright.setVisibility(View.GONE);
			} else {
				setUnchoose();
			}
			break;
		case R.id.btmore:
			// For example, with pageNum 3 the clicks load pages 2 and 3, and then the button
			// hides.
			nowPage++;
			adapter.addMore(nowPage, fy_tagsid, fy_order, fy_keywords);
			if (nowPage >= pageNum) {
				btmore.setVisibility(View.GONE);
			}
			break;
		}

	}

	/**
	 * Resets the title, every tab label and every highlight, and clears the committed area pick.
	 * Adapters 1, 3 and second exist only once their tag fetch has succeeded, so they are
	 * null-checked; adapters 2 and 4 always exist.
	 */
	private void setAllUnChose() {
		main_top_name.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		quyuRightList.set(0, -1);
		quyuRightList.set(1, -1);
		if (adapter1 != null) {// 标签还没取到（或没取到）时还没有这些列表
			adapter1.setSelectPosition(-1);
			adapter1.notifyDataSetChanged();
		}
		tv1.setText("");
		adapter2.setSelectPosition(-1);
		adapter2.notifyDataSetChanged();
		tv2.setText("\ufffd\ufffd\ufffd\ufffd");
		if (adapter3 != null) {
			adapter3.setSelectPosition(-1);
			adapter3.notifyDataSetChanged();
		}
		tv3.setText("");
		adapter4.setSelectPosition(-1);
		adapter4.notifyDataSetChanged();
		tv4.setText("\ufffd\ufffd\ufffd\ufffd");
		if (adapter_second != null) {
			adapter_second.setSelectPosition(-1);
			adapter_second.notifyDataSetChanged();
		}
	}

	/**
	 * Closes the dropdown and greys every tab.
	 */
	private void setUnchoose() {
		selectArea = 0;
		for (int i = 0; i < tvlist.size(); i++) {
			tvlist.get(i).setTextColor(getResources().getColor(R.color.text_grey_light));
		}
		for (int i = 0; i < ivlist.size(); i++) {
			ivlist.get(i).setImageResource(R.drawable.s);
		}

		rlpop.setVisibility(View.GONE);
	}

	/**
	 * Highlights tab positon (1-based), opens the dropdown and binds that tab's adapter; if its
	 * tag fetch has not finished, that adapter is still null.
	 */
	private void setchoose(int positon) {
		for (int i = 0; i < tvlist.size(); i++) {
			if (i == positon - 1) {
				tvlist.get(i).setTextColor(getResources().getColor(R.color.orag));
			} else {
				tvlist.get(i).setTextColor(getResources().getColor(R.color.text_grey_light));
			}
		}
		for (int i = 0; i < ivlist.size(); i++) {
			if (i == positon - 1) {
				ivlist.get(i).setImageResource(R.drawable.s_);
			} else {
				ivlist.get(i).setImageResource(R.drawable.s);
			}
		}

		rlpop.setVisibility(View.VISIBLE);
		selectArea = positon;
		switch (positon) {
		case 1:
			lvleft.setAdapter(adapter1);
			break;
		case 2:
			lvleft.setAdapter(adapter2);
			lvright.setAdapter(adapter_second);
			break;
		case 3:
			lvleft.setAdapter(adapter3);
			break;
		case 4:
			lvleft.setAdapter(adapter4);
			break;
		}

	}

	/**
	 * Fetches one tag group off the UI thread, stores it in the field matching tagId, and posts a
	 * message with that id as its what. Without a network connection nothing is sent, so the
	 * startup chain stops.
	 */
	private void infoInit(final String tagId) {
		if (NetUtil.checkNet(DiningRoomActivity.this)) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					if (!isClose) {
						GetWebServiceData data = new GetWebServiceData();
						Tags tags = data.getTags(token, null, "60", null, tagId, null);
						if (tags != null) {
							if (tagId.equals("24")) {

								tags24 = tags;
								handle.sendEmptyMessage(24);
							} else if (tagId.equals("9")) {
								tags9 = tags;
								handle.sendEmptyMessage(9);
							} else if (tagId.equals("10")) {
								tags10 = tags;
								handle.sendEmptyMessage(10);
							} else if (tagId.equals("8")) {
								tags8 = tags;
								handle.sendEmptyMessage(8);
							}
						} else {
							handle.sendEmptyMessage(DATAFAIL);
						}
					}
				}
			}).start();
		}

	}

	/** 正常店家信息 */
	private void diningRoomInfo(final String tagsid, final String order, final String keywords, final String jindu,
			final String weidu) {
		// The request is recorded before the thread starts, so refresh and onResume replay it even
		// if it fails.
		if (NetUtil.checkNet(DiningRoomActivity.this)) {
			tagsid1 = tagsid;
			order1 = order;
			keywords1 = keywords;
			jindu1 = jindu;
			weidu1 = weidu;
			new Thread(new Runnable() {

				@Override
				public void run() {
					if (!isClose) {
						GetWebServiceData data = new GetWebServiceData();
						Hotel hotel = data.getRestaurants(token, null, "6", order, keywords, tagsid, jindu, weidu, false);
						if (hotel != null) {
							// Paging state changes only on success, so load-more keeps the last
							// good filters after a failed request.
							clearFY();
							fy_tagsid = tagsid;
							fy_order = order;
							fy_keywords = keywords;// 加载更多也按这次的关键字
							nowPage = 1;
							int total = Integer.valueOf(hotel.getResult().getTotal());

							// Pages hold 6 restaurants; for example, total 13 gives 13/6 = 2 with
							// remainder 1, so 3 pages, and total 12 gives 2 pages.
							pageNum = total % 6 == 0 ? total / 6 : total / 6 + 1;
							handle.obtainMessage(11, hotel).sendToTarget();// 显示时才换掉列表点的数据
						} else {
							handle.sendEmptyMessage(DATAFAIL);
						}
					}
				}
			}).start();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops fetch threads that have not started their request yet.
		isClose = true;
		super.onDestroy();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Search returns code 1 with the keyword: all filters are cleared, and the keyword becomes
		// the query and the title.
		if (requestCode == 1 && resultCode == 1) {
			String searchStr = data.getStringExtra("searchName");
			clearFY();
			setAllUnChose();
			fy_keywords = searchStr;
			diningRoomInfo(null, null, searchStr, null, null);
			main_top_name.setText(searchStr);
		} else if (requestCode == 22 && resultCode == 22) {
			// The detail page returns "1" when the restaurant was favourited and any other value
			// when it was unfavourited; the count for the clicked row is adjusted by one either
			// way.
			String loveType = data.getStringExtra("type");
			if (loveType.equals("1")) {
				String count = (Integer.parseInt(hotel.getResult().getRestaurants().get(clickPosition)
						.getFavoriteCount()) + 1)
						+ "";
				hotel.getResult().getRestaurants().get(clickPosition).setFavoriteCount(count);
			} else {
				String count = (Integer.parseInt(hotel.getResult().getRestaurants().get(clickPosition)
						.getFavoriteCount()) - 1)
						+ "";
				hotel.getResult().getRestaurants().get(clickPosition).setFavoriteCount(count);
			}
			hotel.getResult().getRestaurants().get(clickPosition).setIsfavorites(loveType);
			adapter.myNotifyDataSetChanged(hotel);
		}
	}

	/**
	 * Resets the load-more filters to null.
	 */
	private void clearFY() {
		fy_keywords = null;
		fy_order = null;
		fy_tagsid = null;
	}
}
