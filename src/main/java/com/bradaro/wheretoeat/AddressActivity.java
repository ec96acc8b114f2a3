/*
 * Lets the user choose a restaurant, either by picking from a list or by typing a name.
 * Restaurants near the coordinates in Constant are fetched through GetWebServiceData on a worker
 * thread, filtered by the search text when there is any. The handler then rebuilds the parallel
 * name and id lists on the main thread before the adapter is created or refreshed. A choice is
 * either returned straight to the caller with result code 2, or passed to FoodActivity, whose
 * result code 3 is relayed back; the "type" extra decides which.
 */
package com.bradaro.wheretoeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevel.DUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mobclick.android.MobclickAgent;
import com.bradaro.ougugourmet.entity.Hotel;
import com.bradaro.ougugourmet.entity.HotelsRestaurants;
import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.view.TopBarView;
import com.bradaro.wheretoeat.network.NetUtil;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.R;
import com.valterel.gztv.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends Activity {

	/**
	 * addressNameList and addressIdList are parallel: index i in both comes from the same
	 * restaurant, and both the adapter and the row click depend on that.
	 */
	private List<String> addressNameList;
	private List<String> addressIdList;
	private MyAdapter adapter;
	/**
	 * The launching intent is reused as the result intent, so extras put on it here go back to the
	 * caller.
	 */
	private Intent intent0;

	@ViewInject(R.id.topbar)
	private TopBarView topbar;

	@ViewInject(R.id.lv_address)
	private ListView lv_address;

	@ViewInject(R.id.et_search_address)
	private EditText et_search_address;
	@ViewInject(R.id.btn_topbar_left)
	private Button btn_topbar_left;
	@ViewInject(R.id.btn_topbar_right)
	private Button btn_topbar_right;

	private int flag = 0;
	private String type;
	/**
	 * Static copies of the coordinates, refreshed from Constant in each onCreate and read by the
	 * worker thread when it builds each request.
	 */
	public static String longitude = "";
	public static String latitude = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		ViewUtils.inject(this);
		addressNameList = new ArrayList<String>();
		addressIdList = new ArrayList<String>();
		intent0 = getIntent();
		type = intent0.getStringExtra("type");
		// The same type test picks the share path or the food path in both the row click and the
		// right-button handler.
		if("".equals(type)){
			topbar.setRightButtonText("");
		}
		et_search_address.addTextChangedListener(watcher);
		longitude = Constant.lng + "";
		latitude = Constant.lat + "";
		fillData(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 根据输入内容重新搜索
	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Each edit clears both lists and starts a new request: non-empty text is sent as the
			// keyword, and empty text reloads the unfiltered list.
			String info = s.toString();
			if (!TextUtils.isEmpty(info)) {
				addressIdList.clear();
				addressNameList.clear();
				fillData(info);
			} else {
				addressIdList.clear();
				addressNameList.clear();
				fillData(null);
			}
			if (adapter != null) {// 清空了：列表不再显示、点到旧的行
				adapter.notifyDataSetChanged();
			}
		}
	};

	private void fillData(final String keyword) {
		// When the network check fails, no request is made and the lists stay as they are (after
		// the watcher, empty).
		if (NetUtil.checkNet(this)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					GetWebServiceData getData = new GetWebServiceData();
					Hotel hotel = getData.getRestaurants(TokenInfo.token, null,
							null, null, keyword, null, longitude, latitude,
							true);
					if (hotel != null) {// 请求失败时为null
						// 列表在主线程里换：几次输入的请求同时在跑时不混在一起
						handle.obtainMessage(1, hotel.getResult().getRestaurants()).sendToTarget();
					}
				}
			}).start();
		}

	}

	/**
	 * The first call creates and attaches the adapter, and later calls only notify it. The click
	 * listener is set again on every call, replacing the previous one.
	 */
	private void setAdapter() {
		if (adapter == null) {
			adapter = new MyAdapter();
			lv_address.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

		lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row position indexes both lists directly; the list has no header, so
				// positions line up with list indices.
				String addressName = addressNameList.get(position);
				String addressId = addressIdList.get(position);

				if ("".equals(type)) {
					toShareActivity(addressName, addressId);
				} else {
					toFoodActivity(addressName, addressId);
				}

			}
		});
	}

	protected void toFoodActivity(String addressName, String addressId) {
		Intent intent = new Intent(this, FoodActivity.class);
		intent.putExtra("addressName", addressName);
		intent.putExtra("addressId", addressId);
		// Request code 1 is the one that onActivityResult checks before relaying FoodActivity's
		// answer.
		startActivityForResult(intent, 1);
	}

	protected void toShareActivity(String addressName, String addressId) {
		intent0.putExtra("addressName", addressName);
		intent0.putExtra("addressId", addressId);
		// Result code 2 returns the name and id on the original intent and closes this screen.
		setResult(2, intent0);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only code 3 from the FoodActivity request is relayed; any other result leaves this
		// activity open and unchanged.
		if (requestCode == 1 && resultCode == 3) {
			String addressName = data.getStringExtra("addressName");
			String foodName = data.getStringExtra("foodName");
			String addressId = data.getStringExtra("addressId");
			intent0.putExtra("addressName", addressName);
			intent0.putExtra("foodName", foodName);
			intent0.putExtra("addressId", addressId);
			setResult(3, intent0);
			finish();

		}
	}

	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				List<HotelsRestaurants> list = (List<HotelsRestaurants>) msg.obj;
				// Both lists are cleared again here, so after each delivered response they hold
				// just that response's rows, even when several requests finish one after another.
				addressIdList.clear();
				addressNameList.clear();
				for (int i = 0; i < list.size(); i++) {
					addressNameList.add(list.get(i).getName());
					addressIdList.add(list.get(i).getOid());
				}
				setAdapter();
				break;
			}
		}
	};

	@OnClick({ R.id.btn_topbar_left, R.id.btn_topbar_right })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_topbar_left:
			onBackPressed();
			break;
		case R.id.btn_topbar_right:
			// The right button uses the typed text as the name with a null id. When the text is
			// empty, a toast is shown and nothing is sent.
			String addressName = et_search_address.getText().toString().trim();
			if (TextUtils.isEmpty(addressName)) {
				DUtils.toast(this, "", Toast.LENGTH_SHORT);
			}else{
				if("".equals(type)){
					toShareActivity(addressName, null);
				}else{
					toFoodActivity(addressName, null);
				}
			}
			break;
		}
	}

	class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater = LayoutInflater
				.from(AddressActivity.this);

		@Override
		public int getCount() {
			return addressNameList.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId are not used for lookups; the click handler reads the lists by
			// position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Row views are recycled: the holder is created once per inflated row and kept in its
			// tag, so later calls skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.address_no_item, null);
				holder.tv_address = (TextView) convertView
						.findViewById(R.id.tv_address);
				holder.tv_address_new = (TextView) convertView
						.findViewById(R.id.tv_address_new);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_address.setText(addressNameList.get(position));
			// The second text view is hidden on every row, including recycled ones.
			holder.tv_address_new.setVisibility(View.GONE);
			return convertView;
		}

	}

	static class ViewHolder {
		public TextView tv_address;
		public TextView tv_address_new;
	}

}
