/*
 * Shows a restaurant list with four dropdown filter menus and a load-more footer, fetching data on
 * worker threads and applying it on the UI thread through two Handlers. onCreateView starts the
 * first list request and a tag-loading chain: infoInit fetches tag group 24, and each arrival
 * message on handle builds one menu and requests the next group, in the order 24, 9, 10, 8. Each
 * full reload goes through diningRoomInfo, which remembers its arguments so pull-to-refresh and
 * returning from login can repeat it, and records the paging parameters the load-more button
 * reuses. Menu state lives in selectArea, the PopAdapter selections and quyuRightList, and
 * setAllUnChose resets all of them together.
 */
package com.bradaro.wheretoeat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevel.DUtils;
import com.bradaro.adapter.DiningAdapter;
import com.bradaro.adapter.PopAdapter;
import com.bradaro.ougugourmet.entity.Hotel;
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

public class DiningRoomFragment extends Fragment implements View.OnClickListener{
	private View view;
	private ListView lvleft;
	private ListView lvright;
	private Tags tags24;
	private Tags tags9;
	private Tags tags10;
	private Tags tags8;
	private List<TagssTags> tagsList24;
	private List<TagssTags> tagsList9;
	private List<TagssTags> tagsList10;
	private List<TagssTags> tagsList8;
	private TextView main_top_name,tv1,tv2,tv3,tv4;
	private LinearLayout llresearch,ll1,ll2,ll3,ll4;
	private ImageView ivback,iv1,iv2,iv3,iv4;
	private View loadView;
	private PopAdapter adapter1,adapter2,adapter_second,adapter3,adapter4;
	private List<String> list1,list2,list3,list4,list5;
	/**
	 * Total page count of the current result, computed on the worker thread in diningRoomInfo at
	 * six items per page; load-more hides its button once nowPage reaches it.
	 */
	int pageNum ;
	private RelativeLayout rlpop;
	/**
	 * Which dropdown is open: 0 means none, 1 to 4 match ll1 to ll4 and pick the adapter shown in
	 * lvleft and the branch taken by leftItemClick.
	 */
	private int selectArea=0;
	private PullListView listview;
	private DiningAdapter adapter;
	private List<TextView> tvlist;
	private List<ImageView> ivlist;
	private LinearLayout ll_loading;
	private boolean isFirst=true;
	private Hotel hotel;
	private int nowPage=1; //页数
	private Button btmore;
	private boolean isClose=false;
	/**
	 * Arguments of the last diningRoomInfo call that passed the network check, replayed by
	 * pull-to-refresh and by onResume after login.
	 */
	private String tagsid1,order1,keywords1,jindu1,weidu1;
	/**
	 * Filter, order and keywords of the last successful list load, handed to DiningAdapter.addMore
	 * when more pages are requested.
	 */
	private  String  fy_tagsid,fy_order,fy_keywords;
	/**
	 * Position chosen in the left area list: 0 reads tagsList24, 1 reads tagsList8 when the right
	 * list is clicked.
	 */
	private int quyuLeft=0;
	/**
	 * Holds exactly two entries once setQuYuLeft has run: index 0 is the confirmed left position
	 * and index 1 the confirmed right position, with -1 meaning nothing chosen.
	 */
	private List<Integer> quyuRightList=new ArrayList<Integer>();
	private LayoutInflater inflater;
	private int clickPosition;
	
	/**
	 * Message codes for the handlers; tag results use 24, 9, 10 and 8 and a finished list load
	 * uses 11, so these must not collide with those.
	 */
	private final  int DATASUCCESS=0;
	private final  int DATAFAIL=1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.dining_home, null);
		// With a known position the first request passes Constant.lng minus 0.0065 and
		// Constant.lat minus 0.006 as strings, for example 113.3 becomes "113.2935"; otherwise the
		// location arguments stay null.
		if(Constant.lat!=0&&Constant.lng!=0){
			// The request runs before the views are looked up, which works because its result
			// arrives as a Handler message that can only run after onCreateView returns on the UI
			// thread.
			diningRoomInfo(null, "",null, Constant.lng-0.0065+"", Constant.lat-0.006+"");
		}else{
			diningRoomInfo(null, "",null, null,null);
			Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
		}
		initView();
		// Must follow initView, since it collects tv1 to tv4 and iv1 to iv4 and builds the area
		// and order adapters that setAllUnChose later uses without null checks.
		initViewArr();
		initListner();
		// Starts the tag chain; the remaining groups are requested one after another from handle.
		infoInit("24");
		return view;
	}
	@Override
	public void onResume() {
		// The flag is a static on DiningAdapter; it is cleared here so the reload happens only
		// once per login round trip and only when a user id was obtained.
		if(DiningAdapter.inLogin){
			DiningAdapter.inLogin=false;
			if(Constant.userId!=0){
				diningRoomInfo(tagsid1, order1, keywords1, jindu1, weidu1);
			}
		}
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	private void initListner() {
		llresearch.setOnClickListener(this);
		//防止加载图层和父布局响应一样事件
		ll_loading.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming every touch keeps taps on the loading overlay from reaching the list
				// beneath it.
				return true;
			}
		});
		ll1.setOnClickListener(this);
		ll2.setOnClickListener(this);
		ll3.setOnClickListener(this);
		ll4.setOnClickListener(this);
		lvleft.setOnItemClickListener(leftItemClick);
		lvright.setOnItemClickListener(rightItemClick);
	}
	
	private void initView() {
		inflater =LayoutInflater.from(getActivity());
		loadView=inflater.inflate(R.layout.lv_loading_more, null);
		btmore=(Button) loadView.findViewById(R.id.btmore);
		btmore.setText("");
		btmore.setOnClickListener(this);
		ll_loading=(LinearLayout) view.findViewById(R.id.ll_loading);
		ivback=(ImageView) view.findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		llresearch=(LinearLayout) view.findViewById(R.id.llsearch);
		main_top_name=(TextView) view.findViewById(R.id.main_top_name);
		listview=(PullListView) view.findViewById(R.id.listview);
		listview.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh repeats the last request exactly, including its search keywords
				// or location.
				diningRoomInfo(tagsid1, order1, keywords1, jindu1, weidu1);
			}
		});
		//弹框布局
		rlpop=(RelativeLayout) view.findViewById(R.id.rlpop);
		lvleft=(ListView)view.findViewById(R.id.lvleft); 
		lvright=(ListView)view.findViewById(R.id.lvright); 
		//菜单栏
		ll1=(LinearLayout) view.findViewById(R.id.ll1);
		ll2=(LinearLayout) view.findViewById(R.id.ll2);
		ll3=(LinearLayout) view.findViewById(R.id.ll3);
		ll4=(LinearLayout) view.findViewById(R.id.ll4);
		
		tv1=(TextView) view.findViewById(R.id.tv1);
		tv2=(TextView) view.findViewById(R.id.tv2);
		tv3=(TextView) view.findViewById(R.id.tv3);
		tv4=(TextView) view.findViewById(R.id.tv4);
		
		iv1=(ImageView) view.findViewById(R.id.iv1);
		iv2=(ImageView) view.findViewById(R.id.iv2);
		iv3=(ImageView) view.findViewById(R.id.iv3);
		iv4=(ImageView) view.findViewById(R.id.iv4);
		
	
	}
	
	private AdapterView.OnItemClickListener leftItemClick=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			// Each branch first clears every menu so that only the newly picked filter shows as
			// selected.
			switch (selectArea) {
			case 1:
				setAllUnChose();
				selectShouYe(position);
				break;
			case 2:
				setAllUnChose();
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
	
	//地区右侧，二级菜单的onItemClick
	private AdapterView.OnItemClickListener rightItemClick=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			setAllUnChose();
			// setAllUnChose has just reset quyuRightList, so the confirmed pair is written again
			// below from quyuLeft and this position.
			adapter_second.setSelectPosition(position);
			adapter_second.notifyDataSetChanged();
			rlpop.setVisibility(View.GONE);
			setUnchoose();
			tv2.setText(list3.get(position));
			quyuRightList.set(0, quyuLeft);
			quyuRightList.set(1, position);
			String tagsid;
			// For example left position 1 and right position 2 send the id of tagsList8 entry 2
			// and store the pair (1, 2) for the next time the menu opens.
			if(quyuLeft == 0) {
				tagsid=tagsList24.get(position).getOid();
				diningRoomInfo(tagsid, null, null, null, null);
			}else{
				tagsid=tagsList8.get(position).getOid();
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
		String tagsid=tagsList10.get(position).getOid();
		diningRoomInfo(tagsid, null, null, null, null);
	}
	
	private void selectQuYuLeft(int position) {
		adapter2.setSelectPosition(position);
		adapter2.notifyDataSetChanged();
		// Only positions 0 and 1 have tag data; a position of -1, restored when nothing was
		// chosen, just refreshes the right list.
		if(position==0&&tags24!=null){
			quyuLeft=position;
			tagsList24=tags24.getResult().getTags();
			// list3 is emptied and refilled rather than replaced, so it stays the same object that
			// was handed to adapter_second.
			list3.removeAll(list3);
			for (int i = 0; i < tagsList24.size(); i++) {
				list3.add(tagsList24.get(i).getText());
			}
			adapter_second.setSelectPosition(-1);
			// The earlier right choice is highlighted again only when the user returns to the left
			// entry it belongs to.
			if(quyuRightList.get(0)==position){
				adapter_second.setSelectPosition(quyuRightList.get(1));
			}
		}else if(position==1&&tags8!=null){
			quyuLeft=position;
			tagsList8=tags8.getResult().getTags();
			list3.removeAll(list3);
			for (int i = 0; i < tagsList8.size(); i++) {
				list3.add(tagsList8.get(i).getText());
			}
			adapter_second.setSelectPosition(-1);
			if(quyuRightList.get(0)==position){
				adapter_second.setSelectPosition(quyuRightList.get(1));			
			}
		}
		// adapter_second exists only after tag group 24 has arrived.
		if(adapter_second!=null){
			adapter_second.notifyDataSetChanged();
		}
	}

	protected void selectCaixi(int position) {
			adapter3.setSelectPosition(position);
			adapter3.notifyDataSetChanged();
			rlpop.setVisibility(View.GONE);
			setUnchoose();
			tv3.setText(list4.get(position));
			String tagsid=tagsList9.get(position).getOid();
			diningRoomInfo(tagsid, null, null, null, null);
	}
	private void selectOrder(int position) {
		adapter4.setSelectPosition(position);
		adapter4.notifyDataSetChanged();
		rlpop.setVisibility(View.GONE);
		setUnchoose();
		tv4.setText(list5.get(position));
		// Integer addition happens before string concatenation, so positions 0 to 3 give orders
		// "3" to "6".
		String order=3+position+"";
		// Position 3 is the only order that sends the current location, and without one no request
		// is made.
		if(position==3){
			if(Constant.lat!=0&&Constant.lng!=0){
				diningRoomInfo(null, order,null, ""+Constant.lng,""+Constant.lat );
			}else{
				Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
			}
		}else{
			diningRoomInfo(null, order, null, null, null);
		}
	}
	private void initViewArr() {
		// 4个TV的集合
		tvlist = new ArrayList<TextView>();
		tvlist.add(tv1);
		tvlist.add(tv2);
		tvlist.add(tv3);
		tvlist.add(tv4);

		// 4个IV的集合
		ivlist = new ArrayList<ImageView>();
		ivlist.add(iv1);
		ivlist.add(iv2);
		ivlist.add(iv3);
		ivlist.add(iv4);
		setQuYuLeft();
		setPaiXu();
	}
	/**
	 * Built when tag group 10 arrives; until then adapter1 is null and opening menu 1 shows no
	 * list.
	 */
	private void setShouYe() {
		//筛选为空标志，第一级列表的ID是-1
				list1 = new ArrayList<String>();
				tagsList10 = tags10.getResult().getTags();
				for (int i = 0; i < tagsList10.size(); i++) {
					list1.add(tagsList10.get(i).getText());
				}
				adapter1 = new PopAdapter(getActivity(), list1,-1);
	}
	
	
	private void setQuYuLeft() {
			list2 = new ArrayList<String>();
			list2.add("");
			list2.add("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			//用于记录选中的地位，一级列表的ID，和二级列表的id位置用于覆盖原菜单的选中项
				for (int i = 0; i < 2; i++) {
					quyuRightList.add(-1);//都为空
				}
		adapter2 = new PopAdapter(getActivity(), list2,0);
	}
	/**
	 * Runs when tag group 24 arrives and fills the right list with its texts, starting with the
	 * left area at 0 and no right choice.
	 */
	private void setQuYuRight() {
				tagsList24=tags24.getResult().getTags();
				list3=new ArrayList<String>();
				int position=-1;
				for (int i = 0; i < tagsList24.size(); i++) {
					list3.add(tagsList24.get(i).getText());
				}
				quyuRightList.set(0, 0); //一级菜单的id落在哪个位置
				quyuRightList.set(1, position);//二级菜单的id落在哪个位置，-1代表不限
				adapter_second=new PopAdapter(getActivity(), list3,position);
	}
	private void setCaiXi() {
		list4 = new ArrayList<String>();
		tagsList9 = tags9.getResult().getTags();
		for (int i = 0; i < tagsList9.size(); i++) {
			list4.add(tagsList9.get(i).getText());
		}
		adapter3 = new PopAdapter(getActivity(), list4,-1);
		
	}
	private void setPaiXu() {
		list5 = new ArrayList<String>();
		list5.add("\ufffd\ufffd\ufffd\ufffd\ufffd");
		list5.add("");
		list5.add("\ufffd\ufffd\ufffd\ufffd");
		list5.add("");
		// The order menu starts with position 3 highlighted.
		adapter4 = new PopAdapter(getActivity(), list5,3);
		tv4.setText("");

	}
	
	private void setDiningRoom() {
		// The first load creates the adapter and attaches the footer; later loads hand the new
		// Hotel to the existing adapter.
		if(adapter!=null){
			adapter.myNotifyDataSetChanged(hotel);
		}else{
			adapter = new DiningAdapter(getActivity(), hotel);
			// The footer is added before setAdapter, as older ListView versions accept footers
			// only in that order.
			listview.addFooterView(loadView);
			listview.setAdapter(adapter);
		}
		// Set on every load, replacing the previous listener; it reads the hotel field, which
		// always holds the latest result.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				clickPosition=position-1;
				//上下拉刷新多了一个 position=0;
				String hotelID=hotel.getResult().getRestaurants().get(clickPosition).getOid();
				String latName= hotel.getResult().getRestaurants().get(clickPosition).getName();
				Intent it=new Intent(getActivity(), DiningDetailActivity.class);
				it.putExtra("", hotelID);
				it.putExtra("name", latName);
				// Request code 22 brings back the favorite state handled in onActivityResult.
				startActivityForResult(it, 22);
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivback:
			getActivity().onBackPressed();
			break;
		case R.id.llsearch:{
			//跳转到搜索布局
			Intent intent=new Intent(getActivity(),DiningSearchActivity.class);
			startActivityForResult(intent, 1);
		}
			break;
		case R.id.ll1:
			// Tapping the open menu's header closes it; tapping another header opens that menu and
			// switches lvleft's adapter.
			if(selectArea!=1) {
				setchoose(1);
				lvright.setVisibility(View.GONE);
			}else{
				setUnchoose();
			}
			break;
		case R.id.ll2:
			if(selectArea!=2) {
				setchoose(2);
				lvright.setVisibility(View.VISIBLE);
				// Reopens the area menu on the left entry last confirmed, so its right list and
				// highlight match it.
				selectQuYuLeft(quyuRightList.get(0));
			}else{
				setUnchoose();
				// Closing without a right choice drops any left entry browsed meanwhile.
				quyuLeft=quyuRightList.get(0);
			}
			break;
		case R.id.ll3:
			if(selectArea!=3) {
				setchoose(3);
				lvright.setVisibility(View.GONE);
			}else{
				setUnchoose();
			}
			break;
		case R.id.ll4:
			if(selectArea!=4) {
				setchoose(4);
				lvright.setVisibility(View.GONE);
			}else{
				setUnchoose();
			}
			break;
		case R.id.btmore:
			// With pageNum 3, the first tap asks for page 2 and the second for page 3, after which
			// the button hides.
			nowPage++;
			//页码递增
			adapter.addMore(nowPage, fy_tagsid, fy_order, fy_keywords);
			if (nowPage>=pageNum) {
				btmore.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Resets every menu title, selection and the stored area pair; adapters that depend on tag
	 * data are skipped while still null.
	 */
	private void setAllUnChose(){
		main_top_name.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		quyuRightList.set(0, -1);
		quyuRightList.set(1, -1);
		if(adapter1!=null){// 标签还没取到时，这几个菜单还没有
			adapter1.setSelectPosition(-1);
			adapter1.notifyDataSetChanged();
		}
		tv1.setText("");
		adapter2.setSelectPosition(-1);
		adapter2.notifyDataSetChanged();
		tv2.setText("\ufffd\ufffd\ufffd\ufffd");
		if(adapter3!=null){
			adapter3.setSelectPosition(-1);
			adapter3.notifyDataSetChanged();
		}
		tv3.setText("");
		adapter4.setSelectPosition(-1);
		adapter4.notifyDataSetChanged();
		tv4.setText("\ufffd\ufffd\ufffd\ufffd");
			
		if(adapter_second!=null){
			adapter_second.setSelectPosition(-1);
			adapter_second.notifyDataSetChanged();
		}
	}
	/**
	 * Closes whichever menu is open and greys out all four headers.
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
	 * Only index positon - 1 is highlighted, so setchoose(2) colors tv2 and iv2 and greys the
	 * other three.
	 */
	private void setchoose(int positon) {
		for (int i = 0; i < tvlist.size(); i++) {
			if (i == positon - 1) {
				tvlist.get(i).setTextColor(getResources().getColor(R.color.orag));
			}else {
				tvlist.get(i).setTextColor(getResources().getColor(R.color.text_grey_light));
			}
		}
		for (int i = 0; i < ivlist.size(); i++) {
			if (i == positon - 1) {
				ivlist.get(i).setImageResource(R.drawable.s_);
			}else {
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
		default:
			break;
		}
	}
	
	
	private void infoInit(final String tagId) {
		final String token=TokenInfo.token;
		// Without a network nothing is requested and the tag chain stops at this group.
		if(NetUtil.checkNet(getActivity())){
			//异步执行计算
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					// The closed flag is checked once before the request, so a request already
					// under way can still post its result.
					if (!isClose) {
						GetWebServiceData data = new GetWebServiceData();
						Tags tags = data.getTags(token,null,"",null,tagId,null);
						if(tags!= null){
							// The result is stored in the field for its group and the group number
							// is sent as the message code so that handle builds the right menu.
							if(tagId.equals("24")){
								tags24=tags;
								handle.sendEmptyMessage(24);
							}else if (tagId.equals("9")) {
								tags9=tags;
								handle.sendEmptyMessage(9);
							}else if(tagId.equals("10")){
								tags10=tags;
								handle.sendEmptyMessage(10);
							}else if (tagId.equals("8")) {
								tags8=tags;
								handle.sendEmptyMessage(8);
							}
							
						}else{
							handle.sendEmptyMessage(DATAFAIL);
						}
				}
			}});
			t.start();
		}
	}
	private void diningRoomInfo(final String tagsid,final String order,final String keywords,final String jindu,final String weidu) {
		
		final String token=TokenInfo.token;
		// Arguments are remembered only when the network check passes, so refresh repeats the last
		// request that was actually started.
		if(NetUtil.checkNet(getActivity())){
			this.tagsid1=tagsid;
			this.order1=order;
			this.keywords1=keywords;
			this.jindu1=jindu;
			this.weidu1=weidu;
			//异步执行计算
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					if (!isClose) {
						GetWebServiceData data = new GetWebServiceData();
						Hotel hotel= data.getRestaurants(token, null,"",order,keywords,tagsid,jindu,weidu ,false);// 列表显示的hotel在主线程（消息11）换上
						if(hotel!= null){
							clearFY();//清空粉皮参数
							fy_tagsid=tagsid;//赋值粉皮参数
							fy_order=order;
							fy_keywords=keywords;
							nowPage=1;
							// Paging fields are written on the worker thread before the message is
							// posted, so handle2 reads the new pageNum.
							int total = Integer.valueOf(hotel.getResult().getTotal());
							// Rounds up to whole pages of six: a total of 13 gives 3 pages and a
							// total of 12 gives 2.
							pageNum =(total%6==0?(total/6):(total/6+1));//总页数
							handle2.obtainMessage(11, hotel).sendToTarget();
						}else{
							handle2.sendEmptyMessage(DATAFAIL);
						}
				}
			}});
			t.start();
		}
		
	}
	
	/**
	 * Created without a Looper argument, so it runs on the thread that constructs the fragment,
	 * applying each tag group and starting the next request.
	 */
	private Handler handle=new Handler(){
		@SuppressLint("ResourceAsColor")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 24:{
				// The next group is requested before the current menu is built, so the fetches
				// overlap with menu building.
				infoInit("9");
				setQuYuRight();
			}
			break;
			case 9:{
				infoInit("10");
				setCaiXi();
			}
			break;
			case 10:{
				infoInit("8");
				setShouYe();
			}
			break;
			case DATASUCCESS:{
				setQuYuRight();
			}
			break;
			case 11:{
				if(pageNum==1){
					btmore.setVisibility(View.GONE);
				}else{
					btmore.setVisibility(View.VISIBLE);
				}
				setDiningRoom();
			}
			break;
			case DATAFAIL:{
				DUtils.toast(getActivity(), "", Toast.LENGTH_SHORT);
			}
			break;
			default:
				break;
			}
		}
		
	};
	/**
	 * Receives list results and failures from diningRoomInfo, and in both cases ends the
	 * pull-to-refresh state and hides the loading overlay.
	 */
	private Handler handle2=new Handler(){
		@SuppressLint("ResourceAsColor")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DATAFAIL:{
				DUtils.toast(getActivity(), "", Toast.LENGTH_SHORT);
				listview.onRefreshComplete();
				ll_loading.setVisibility(View.GONE);
			}
			break;
			case 11:{
				// The new result replaces hotel before setDiningRoom uses it, and the item click
				// listener reads this field.
				hotel=(Hotel) msg.obj;
				if(pageNum==1){
					btmore.setVisibility(View.GONE);
				}else{
					btmore.setVisibility(View.VISIBLE);
				}
				setDiningRoom();
				listview.onRefreshComplete();
				ll_loading.setVisibility(View.GONE);
			}
			break;
			default:
				break;
			}
		}
		
	};
	
	@Override
	public void onDestroy() {
		// Worker threads started after this point skip their network request.
		isClose=true;
		super.onDestroy();
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A search replaces all filters: menus are reset, only the keywords are kept for paging,
		// and the title shows the search text.
		if(requestCode==1&&resultCode==1){
			String searchStr=data.getStringExtra("searchName");
			clearFY();//清空粉皮参数
			setAllUnChose();
			fy_keywords=searchStr;//赋值粉皮参数
			diningRoomInfo(null,null,searchStr,null,null);
			main_top_name.setText(searchStr);
		}else if(requestCode==22&&resultCode==22){
			String loveType=data.getStringExtra("type");
			//收到的为原来的取反
			String iCount;
			// The count is parsed as an integer, adjusted by one, and stored back as a string, so
			// "5" becomes "6" for type "1" and "4" for any other type.
			if(loveType.equals("1")){
				iCount=(Integer.parseInt(hotel.getResult().getRestaurants().get(clickPosition).getFavoriteCount())+1)+"";  
				hotel.getResult().getRestaurants().get(clickPosition).setFavoriteCount(iCount);
			}else{
				iCount=(Integer.parseInt(hotel.getResult().getRestaurants().get(clickPosition).getFavoriteCount())-1)+"";      
				hotel.getResult().getRestaurants().get(clickPosition).setFavoriteCount(iCount);
			}
			// clickPosition still points at the restaurant opened from the list, so the detail
			// screen's result updates that same entry.
			hotel.getResult().getRestaurants().get(clickPosition).setIsfavorites(loveType);
			adapter.myNotifyDataSetChanged(hotel);
		}
	}
	
	/**
	 * Called before the paging fields are set again, so a new search or load never mixes in
	 * parameters from the previous one.
	 */
	private void clearFY() {
		fy_keywords=null;//赋值粉皮参数
		fy_order=null;//赋值粉皮参数
		fy_tagsid=null;//赋值粉皮参数
	}
	
	
	
}
