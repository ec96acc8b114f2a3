/*
 * Shows the signed-in user's page: a profile header and three tabs that swap one of three
 * pre-inflated pages into a FrameLayout. Those pages hold reservations split by status, two
 * article lists and favourite restaurants. On resume, a logged-in user triggers getToken on a
 * worker thread. Its success sends message 2, which makes dataInfo fetch five resources on a
 * second worker thread. That thread posts the field assignments to the main thread and then sends
 * DATASUCCESS, so the handler fills the adapters from fields that are already set. Clicks toggle
 * collapsible lists, switch tabs or open detail activities using the fetched fields.
 */
package com.bradaro.wheretoeat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevel.DUtils;
import com.lidroid.xutils.BitmapUtils;
import com.bradaro.adapter.CollectListAdapter;
import com.bradaro.adapter.Mys_FoodListAdapter;
import com.bradaro.adapter.OrderListAdapter;
import com.bradaro.ougugourmet.entity.Article;
import com.bradaro.ougugourmet.entity.ArticlesBody;
import com.bradaro.ougugourmet.entity.Favorites;
import com.bradaro.ougugourmet.entity.FavoritesDatil;
import com.bradaro.ougugourmet.entity.Reservations;
import com.bradaro.ougugourmet.entity.ReservationsDatil;
import com.bradaro.ougugourmet.entity.UserInfo;
import com.bradaro.ougugourmet.entity.UserInfos;
import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.view.CircularImage;
import com.bradaro.view.MyListView;
import com.bradaro.wheretoeat.network.NetUtil;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.R;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.LoginUtil;

import java.util.ArrayList;
import java.util.List;

public class MysFragment extends Fragment implements View.OnClickListener {
	private LinearLayout ll_chose1,ll_chose2,ll_chose3;
	private CircularImage iv_head;
	private LayoutInflater inflater;
	private RelativeLayout rl_unuse,rl_use,rl_mysfood,rl_food;
	private TextView tv_1, tv_2, tv_3, tv_unuse, tv_use, main_top_name, tv_food,
			tv_mysfood;
	private ImageView iv_1, iv_2, iv_3, iv_unuse, iv_use, iv_mysfood, iv_food;
	private MyListView lv_unuse, lv_use, lv_mysfood, lv_food;
	private FrameLayout fcontent;
	private View view_order, view_food, view_like;
	private ImageView ivback;
	private View v;

	/**
	 * Assigned only inside the runnable that dataInfo posts to the main thread, so it stays null
	 * until the first fetch succeeds.
	 */
	private List<ReservationsDatil> reservationList;
	/**
	 * These two list objects are handed to the order adapters and refilled in place by
	 * setOrderAdapter on each update.
	 */
	private List<ReservationsDatil> unuseReservationList = new ArrayList<ReservationsDatil>();
	private List<ReservationsDatil> useReservationList = new ArrayList<ReservationsDatil>();
	private OrderListAdapter unuseAdapter, useAdapter;


	/**
	 * Expand flags, one per collapsible header; onClick flips one and passes it to setRlView.
	 */
	private Boolean isEx_use = false, isEx_unuse = false, is_mysfood = false,
			is_food = false;

	private List<FavoritesDatil> favoritesList;
	private CollectListAdapter adaptet3;
	private ListView lvco;

	/**
	 * Read at click time by the item listeners, so they always index the latest fetched articles.
	 */
	private Article lovedArticle, myArticle;
	private Mys_FoodListAdapter adapter1, adapter2;

	private Favorites favorites;

	private BitmapUtils bitmapUtils;

	private UserInfos user;
	private String token;

	/**
	 * Message codes; the token-ready message uses the literal 2.
	 */
	private final int DATASUCCESS = 0;
	private final int DATAFAIL = 1;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment, so
	 * messages sent from the worker threads are handled there.
	 */
	private Handler handle = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Worker threads can finish after the fragment is detached, and the UI calls below
			// need a live activity.
			if (getActivity() == null) {// 已离开本页
				return;
			}
			switch (msg.what) {
			// setUserInfo relies on user, which the runnable posted before this message has
			// already set.
			case DATASUCCESS:
				setUserInfo();
				setOrderAdapter();
				setMyFoodListAdapter();
				setLovedFoodListAdapter();
				setMyLoveDiningAdapter();
				break;

			case 2:
				// Takes whatever token TokenInfo holds now that the refresh has finished, then
				// loads the data with it.
				token = TokenInfo.token;
				dataInfo();
				break;

			case DATAFAIL:
				DUtils.toast(v.getContext(),
						"",
						Toast.LENGTH_SHORT);
				break;

			default:
				break;
			}
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept in a field because initView, the click handler and the failure toast all use it.
		v = inflater.inflate(R.layout.mys, null);

		// 初始化token
		token = TokenInfo.token;

		bitmapUtils = new BitmapUtils(getActivity());

		// initView inflates the three tab pages with this inflater, so it must be stored before
		// initView runs; initListenr and initViewArr in turn need the views initView finds.
		this.inflater = inflater;
		// 初始化控件
		initView();
		// 注册监听器
		initListenr();
		// 初始化view数组
		initViewArr();
		return v;
	}

	/**
	 * Lets a host re-run the refresh logic of onResume directly.
	 */
	public void myOnResume() {
		onResume();
	}

	@Override
	public void onResume() {
		super.onResume();
		// When not logged in nothing is fetched, and the lists keep whatever they last showed.
		if (LoginUtil.isLogin(getActivity())) {
			// The default "aaa" is non-empty, so a missing preference still passes getToken's
			// avatar check.
			String touxiang = getActivity()
					.getSharedPreferences("user_info", Context.MODE_PRIVATE)
					.getString("touxiang", "aaa");

			// 取得token后（消息2）再取数据，不用旧的token
			getToken(Constant.userId+"", Constant.userName, null, null, null, touxiang);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * The name and image URL come from preferences, but the image is loaded only when the fetched
	 * user has a non-empty icon.
	 */
	private void setUserInfo() {
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"user_info", Context.MODE_PRIVATE);
		String touxiang = preferences.getString("touxiang", "aaa");
		String username = preferences.getString("userName", "aaa");

		main_top_name.setText(username);

		if (user.getIcon() != null && !TextUtils.isEmpty(user.getIcon())) {

			bitmapUtils.display(iv_head, touxiang);

		}
	}

	/**
	 * Every listener is this fragment; the back button is registered separately in initView.
	 */
	private void initListenr() {
		rl_unuse.setOnClickListener(this);
		rl_use.setOnClickListener(this);
		rl_mysfood.setOnClickListener(this);
		rl_food.setOnClickListener(this);
		iv_head.setOnClickListener(this);
		ll_chose1.setOnClickListener(this);
		ll_chose2.setOnClickListener(this);
		ll_chose3.setOnClickListener(this);
		
		
	}

	/**
	 * Matches the ll_chose1 branch of onClick; unChose is not needed because the container starts
	 * empty.
	 */
	private void initViewArr() {
		fcontent.addView(view_order);
		iv_1.setImageResource(R.drawable.icon_dd_press);
		tv_1.setTextColor(getResources().getColor(R.color.orag));
	}

	/**
	 * Empties both lists and re-splits them by status: "0" goes to unuse, any other non-null
	 * status goes to use, and null is dropped. For example, statuses "0", "1", null, "2" give one
	 * unused entry and two used ones.
	 */
	private void setOrderAdapter() {
		unuseReservationList.removeAll(unuseReservationList);
		useReservationList.removeAll(useReservationList);
		for (int i = 0; i < reservationList.size(); i++) {
			if (reservationList.get(i).getStatus() != null) {
				if (reservationList.get(i).getStatus().equals("0")) {
					unuseReservationList.add(reservationList.get(i));
				} else {
					useReservationList.add(reservationList.get(i));
				}
			}
		}

		// Both adapters are created together, so either being null means this is the first fill.
		if (useAdapter == null || unuseAdapter == null) {
			unuseAdapter = new OrderListAdapter(getActivity(),
					unuseReservationList, "unuse");
			useAdapter = new OrderListAdapter(getActivity(), useReservationList,
					"use");
			lv_unuse.setAdapter(unuseAdapter);
			lv_use.setAdapter(useAdapter);
		} else {
			unuseAdapter.setDataChanged(unuseReservationList);
			useAdapter.setDataChanged(useReservationList);
		}
	}
	
	/**
	 * The item listener is replaced on every call; it reads favoritesList when clicked, and the
	 * position indexes that list directly.
	 */
	private void setMyLoveDiningAdapter(){
		if(adaptet3==null){
			adaptet3 = new CollectListAdapter(getActivity(),favoritesList);
			lvco.setAdapter(adaptet3);
		}else{
			adaptet3.mySetDataChange(favoritesList);
		}
		
		lvco.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String oid=favoritesList.get(position).getRest().getOid();
				Intent intent=new Intent(getActivity(),DiningDetailActivity.class);
				intent.putExtra("", oid);
				startActivity(intent);
			}
		});
	}

	/**
	 * The listener is attached only once, but it reads the myArticle field on each click, so later
	 * refreshes are still seen.
	 */
	private void setMyFoodListAdapter() {
		if (adapter1 == null) {
			adapter1 = new Mys_FoodListAdapter(getActivity(), myArticle,
					"myFood");
			lv_mysfood.setAdapter(adapter1);
			lv_mysfood.setOnItemClickListener(new myFoodItemClickListener());
		} else {
			adapter1.mySetDataChange(myArticle);
		}

	}

	private void setLovedFoodListAdapter() {
		if (adapter2 == null) {
			adapter2 = new Mys_FoodListAdapter(getActivity(), lovedArticle,
					"lovedFood");
			lv_food.setAdapter(adapter2);
			lv_food.setOnItemClickListener(new lovedFoodItemClickListener());

		} else {
			adapter2.mySetDataChange(lovedArticle);
		}

	}

	/**
	 * The three pages are inflated once and reused; tab switches move these same instances in and
	 * out of fcontent.
	 */
	private void initView() {
		view_order = inflater.inflate(R.layout.mys_order_layout, null);
		view_food = inflater.inflate(R.layout.mys_food_layout, null);
		view_like = inflater.inflate(R.layout.mys_like, null);
		fcontent = (FrameLayout) v.findViewById(R.id.content);
		iv_head = (CircularImage) v.findViewById(R.id.iv_head);
		main_top_name = (TextView) v.findViewById(R.id.main_top_name);
		ll_chose1 = (LinearLayout)v.findViewById(R.id.ll_chose1);
		ll_chose2 = (LinearLayout)v.findViewById(R.id.ll_chose2);
		ll_chose3 = (LinearLayout)v.findViewById(R.id.ll_chose3);
		iv_1 = (ImageView) v.findViewById(R.id.iv_1);
		iv_2 = (ImageView) v.findViewById(R.id.iv_2);
		iv_3 = (ImageView) v.findViewById(R.id.iv_3);
		tv_1 = (TextView) v.findViewById(R.id.tv_1);
		tv_2 = (TextView) v.findViewById(R.id.tv_2);
		tv_3 = (TextView) v.findViewById(R.id.tv_3);
		ivback=(ImageView) v.findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		// viewOrder
		rl_unuse = (RelativeLayout) view_order
				.findViewById(R.id.rl_order_unuse);
		rl_use = (RelativeLayout) view_order.findViewById(R.id.rl_order_use);
		tv_unuse = (TextView) view_order.findViewById(R.id.tv_order_unuse);
		tv_use = (TextView) view_order.findViewById(R.id.tv_order_use);
		iv_unuse = (ImageView) view_order.findViewById(R.id.iv_order_unuse);
		iv_use = (ImageView) view_order.findViewById(R.id.iv_order_use);
		lv_unuse = (MyListView) view_order.findViewById(R.id.lvunuse);
		lv_use = (MyListView) view_order.findViewById(R.id.lvuse);

		// viewfood
		rl_mysfood = (RelativeLayout) view_food
				.findViewById(R.id.rl_mysfood);
		rl_food = (RelativeLayout) view_food.findViewById(R.id.rl_food);
		tv_mysfood = (TextView) view_food.findViewById(R.id.tv_mysfood);
		tv_food = (TextView) view_food.findViewById(R.id.tv_food);
		iv_mysfood = (ImageView) view_food.findViewById(R.id.iv_mysfood);
		iv_food = (ImageView) view_food.findViewById(R.id.iv_food);
		lv_mysfood = (MyListView) view_food.findViewById(R.id.lv_mysfood);
		lv_food = (MyListView) view_food.findViewById(R.id.lv_food);
		
		//我喜欢的餐厅
		lvco = (ListView) view_like.findViewById(R.id.lvlike);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivback:
			getActivity().onBackPressed();
			break;
		// 头像跳转
		case R.id.iv_head:
		// 带参数的跳转
		if(Constant.userId==0){
			if(LoginUtil.isLogin(getActivity())){
				// 初始化token
				token = TokenInfo.token;
				dataInfo();
			}
		}else if (user != null) {// 用户信息取到后
			Intent it = new Intent(getActivity(), PeopleDetailActivity.class);
			it.putExtra("name", user.getNickName());
			it.putExtra("icon", user.getIcon());
			it.putExtra("", user.getOid());
			startActivity(it);
		}
		break;
	// unChose empties the container before each add; adding a view that still has a parent throws
	// in Android, so that order is required.
	case R.id.ll_chose1:
		unChose();
		iv_1.setImageResource(R.drawable.icon_dd_press);
		tv_1.setTextColor(getResources().getColor(R.color.orag));
		fcontent.addView(view_order);
		break;
	case R.id.ll_chose2:
		unChose();
		iv_2.setImageResource(R.drawable.icon_msj_press);
		tv_2.setTextColor(getResources().getColor(R.color.orag));
		fcontent.addView(view_food);
		break;
	case R.id.ll_chose3:
		unChose();
		iv_3.setImageResource(R.drawable.icon_sc_press);
		tv_3.setTextColor(getResources().getColor(R.color.orag));
		fcontent.addView(view_like);
		break;
		// Each header flips its own flag and redraws only its own icon, text and list.
		case R.id.rl_mysfood:
			is_mysfood = !is_mysfood;
			setRlView(is_mysfood, iv_mysfood, tv_mysfood, lv_mysfood);
			break;
		// 我收藏的美食
		case R.id.rl_food:
			is_food = !is_food;
			setRlView(is_food, iv_food, tv_food, lv_food);
			break;
		// 待使用
		case R.id.rl_order_unuse:
			isEx_unuse = !isEx_unuse;
			setRlView(isEx_unuse, iv_unuse, tv_unuse, lv_unuse);
			break;
		// 已使用过的
		case R.id.rl_order_use:
			isEx_use = !isEx_use;
			setRlView(isEx_use, iv_use, tv_use, lv_use);
			break;
		}
	}

	/**
	 * Expanded means orange text, the nx2 icon and a visible list. Collapsed means black text, the
	 * nx3 icon and GONE, so the list takes no space.
	 */
	private void setRlView(boolean isExpand, ImageView iv, TextView tv,
			MyListView lv) {
		if (isExpand) {

			tv.setTextColor(getActivity().getResources()
					.getColor(R.color.orag));
			iv.setImageResource(R.drawable.nx2);
			lv.setVisibility(View.VISIBLE);
		} else {

			tv.setTextColor(getActivity().getResources()
					.getColor(R.color.black));
			iv.setImageResource(R.drawable.nx3);
			lv.setVisibility(View.GONE);// 隐藏listview
		}
	}

	/**
	 * Resets all three tab icons and labels to their unselected look and removes whatever page is
	 * shown.
	 */
	private void unChose() {
		fcontent.removeAllViews();// 移除原有视图
		iv_1.setImageResource(R.drawable.icon_dd);
		iv_2.setImageResource(R.drawable.icon_msj);
		iv_3.setImageResource(R.drawable.icon_sc);
		tv_1.setTextColor(getResources().getColor(R.color.grey));
		tv_2.setTextColor(getResources().getColor(R.color.grey));
		tv_3.setTextColor(getResources().getColor(R.color.grey));
	}

	/**
	 * 获取用户信息
	 */
	private void dataInfo() {
		// Without a network nothing is started and no message is sent.
		if (NetUtil.checkNet(getActivity())) {// 检查网络
			final GetWebServiceData data = new GetWebServiceData();
			// Read on the calling thread before the worker starts.
			final String userid = TokenInfo.userID;
			new Thread(new Runnable() {
				@Override
				public void run() {

					System.out.println("token---------------------" + token);
					// 点击时读的字段只在主线程换上（下面的post），这里先放在同名的局部变量里
					Article myArticle = data.getArticlesList(token, null, "60", null,
							null, null, userid);
					Article lovedArticle = data.getLovedArticlesList(token, null, "60",
							null);
					Favorites favorites = data.getFavoriteList(token, null, "60", null);
					Reservations order = data.getReservationList(token, null,
							"100", null);
					// Five blocking calls in sequence; only their null checks below decide
					// success.
					UserInfo userInfo = data.getUserInfo(token);

					if (myArticle == null) {
						System.out.println("myArticle");
					}
					if (lovedArticle == null) {
						System.out.println("lovedArticle");
					}
					if (favorites == null) {
						System.out.println("favorites");
					}
					if (order == null) {
						System.out.println("order");
					}
					if (userInfo == null) {
						System.out.println("userInfo");
					}

					Message msg = new Message();
					// If any result is null, DATAFAIL leaves every field unchanged, so the
					// previously shown data stays.
					if (myArticle == null || lovedArticle == null
							|| favorites == null || order == null
							|| userInfo == null) {
						msg.what = DATAFAIL;
					} else {
						// The runnable is queued before sendMessage on the same handler, so it
						// runs first. Assigning here keeps the fields, and the getResult calls, on
						// the main thread, where the adapters and listeners read them.
						handle.post(new Runnable() {
							@Override
							public void run() {
								MysFragment.this.myArticle = myArticle;
								MysFragment.this.lovedArticle = lovedArticle;
								MysFragment.this.favorites = favorites;
								reservationList = order.getResult().getReservations();
								favoritesList = favorites.getResult().getFavorites();
								user = userInfo.getResult();
							}
						});
						msg.what = DATASUCCESS;
					}

					handle.sendMessage(msg);
				}
			}).start();
		}
	}

	/** 获取token */
	private void getToken(final String uid, final String uname, final String realname,
			final String gender, final String mobile, final String avatar) {
		// No network means no token refresh and no later data load.
		if (NetUtil.checkNet(getActivity())) {// 检查网络
			final GetWebServiceData data = new GetWebServiceData();
			new Thread(new Runnable() {
				@Override
				public void run() {
					boolean flag = false;
					// Constant.userId+"" is never empty, so the branch depends on the user name
					// and avatar. A full login uses getToken; otherwise getRefresh2 is called with
					// the city code.
					if(!TextUtils.isEmpty(uid)&&!TextUtils.isEmpty(uname)&&!TextUtils.isEmpty(avatar)){
						String from = "";// 登录类型
						flag = data.getToken(uid, uname, realname, gender, mobile, avatar,from);
					}else{//退出登录，未登录
						flag = data.getRefresh2(null,TokenInfo.cityCode);
					}
					// A true result leads to message 2 and then dataInfo; false shows the failure
					// toast.
					if (flag) {
						Log.e("success------>>", "");
						handle.sendEmptyMessage(2);
					} else {
						Log.e("success------>>", "");
						handle.sendEmptyMessage(DATAFAIL);
					}
				}
			}).start();
		}
	}

	/** 点击事件 **/
	private class lovedFoodItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent(getActivity(),
					DelicacyDetailsActivity.class);
			// The position indexes the article list of lovedArticle as it is when clicked.
			String articleId = lovedArticle.getResult().getArticles()
					.get(position).getKey();

			intent.putExtra("articleId", articleId);
			startActivity(intent);
		}
	}

	private class myFoodItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent(getActivity(),
					DelicacyDetailsActivity.class);
			// Same lookup as the loved-food listener, but against myArticle.
			String articleId = myArticle.getResult().getArticles()
					.get(position).getKey();
			intent.putExtra("articleId", articleId);
			startActivity(intent);

		}
	}
}
