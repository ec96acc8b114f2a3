/*
 * Runs a dish or restaurant name search with live suggestions. Each edit of the search box starts
 * a background keyword lookup, and the reply comes back through a Handler that rebuilds the
 * suggestion list only if the reply still matches the box. A chosen name, from a tapped suggestion
 * or from the button, is handled by the "type" extra. With "homePage" it opens DiningRoomActivity
 * and this screen closes. Otherwise the name goes back to the caller as result code 1. Pressing
 * the button with an empty box acts as back.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.bradaro.adapter.searchListAdapter;
import com.bradaro.ougugourmet.entity.KeyWords;
import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.wheretoeat.network.NetUtil;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.R;

import java.util.ArrayList;
import java.util.List;

public class DiningSearchActivity extends Activity implements
		View.OnClickListener {

	private EditText etsearch;
	private Button btsearch;
	private KeyWords keywords;
	/**
	 * Backing list shared with the adapter, so it is changed in place and never replaced.
	 */
	private List<String> nameList = new ArrayList<String>() ;
	private ListView lv_search; 
	private searchListAdapter adapter;
	private String type;
	private Intent intent;

	 /**
	  * Built on the thread that creates the activity, so handleMessage runs on the UI thread. A
	  * message with what 0 carries KeyWords in obj and the query text in its data. The what 1 sent
	  * for a failed lookup falls to default and leaves the list as it was. For example, if typing
	  * "pi" then "piz" starts two lookups and the "pi" reply arrives last, its "input" no longer
	  * equals the box and it is dropped.
	  */
	 private Handler handle = new Handler() {  
	        @Override  
	        public void handleMessage(Message msg) {  
	            switch (msg.what) {        
	            case 0:  
	            	if (!etsearch.getText().toString().equals(msg.getData().getString("input"))) {
	            		break;// 已经又输入了：这是前一个输入的回复
	            	}
	            	keywords = (KeyWords) msg.obj;
	            	// Emptied rather than reassigned, because the adapter keeps a reference to
	            	// this same list and only sees changes made to it.
	            	nameList.removeAll(nameList) ;
	            	String[] result = keywords.result;
	            	for (int i = 0; i < result.length; i++) {
						nameList.add(result[i]) ;
					}
	            	setSearchAdapter() ;
	                break;  
	            default:  
	                break;  
	            }  
	        }  
	    };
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
			// An empty box only swaps the button image; the old suggestions stay on screen until
			// the next reply.
			String input = s.toString();
			if (!TextUtils.isEmpty(input)) {
				btsearch.setBackgroundResource(R.drawable.bt_search);
				fillData(input);
			} else {
				btsearch.setBackgroundResource(R.drawable.bt_search_cancle);
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dining_search);
		intent = getIntent() ;
		// Decides whether a chosen name opens the dining room screen or is returned to the caller.
		type = intent.getStringExtra("type") ;
		init();
	}

	private void init() {
		etsearch = (EditText) this.findViewById(R.id.etsearch);
		etsearch.addTextChangedListener(watcher);
		
		btsearch = (Button) this.findViewById(R.id.btsearch);
		btsearch.setOnClickListener(this);
		
		lv_search = (ListView) findViewById(R.id.lv_search) ;
		lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position maps straight into nameList because the adapter is built on that list.
				String searchName = nameList.get(position) ;
				if ("homePage".equals(type)) {
					toDiningRoomActivity(searchName);
				}else {
					toBackForResult(searchName);
				}
			}
		});
	
	}

	/**
	 * Finishes after starting the next screen, so pressing back there does not return to this
	 * search.
	 */
	protected void toDiningRoomActivity(String searchName) {
		Intent intent = new Intent(this, DiningRoomActivity.class) ;
		intent.putExtra("type", "homePage") ;
		intent.putExtra("resName", searchName) ;
		startActivity(intent);
		finish() ;
	}

	/**
	 * The adapter is made on the first reply only; later replies just notify it that the shared
	 * list changed.
	 */
	private void setSearchAdapter() {
		if (adapter!=null) {
			adapter.notifyDataSetChanged() ;
		}else {
			adapter = new searchListAdapter(this, nameList) ;
			lv_search.setAdapter(adapter) ;
		}
	}
	
	/**
	 * 加载数据
	 * 
	 * @param keywordStr
	 */
	private void fillData(final String keywordStr) {
		// Without a network nothing is fetched and the list keeps its last results.
		if (NetUtil.checkNet(this)) {
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					String accessToken;
					GetWebServiceData data = new GetWebServiceData();
					// Every lookup uses the token held in TokenInfo at the moment the thread runs.
					accessToken = TokenInfo.token;
					KeyWords keywords = data.getKeywords(accessToken, keywordStr);
					if (keywords!=null) {
						Message msg = handle.obtainMessage(0, keywords);
						// The query is attached so the handler can tell a current reply from a
						// stale one.
						msg.getData().putString("input", keywordStr);
						msg.sendToTarget();
					}else {
						handle.sendEmptyMessage(1);
					}
				}
			}).start() ;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btsearch:
			// Trimmed here, while the watcher sends untrimmed text, so a box of spaces counts as
			// empty only for the button.
			String input = etsearch.getText().toString().trim();
			if (TextUtils.isEmpty(input)) {
				onBackPressed();
			} else {
				if ("homePage".equals(type)) {
					toDiningRoomActivity(input);
				}else {
					toBackForResult(input);
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The launching intent is reused as the result data, with the name under "searchName" and
	 * result code 1.
	 */
	private void toBackForResult( String searchName) {
		intent.putExtra("searchName", searchName) ;
		setResult(1, intent);
		finish();
	}
}
