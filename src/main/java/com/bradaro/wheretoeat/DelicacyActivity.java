/*
 * Shows a list of three built-in sample dishes and, when the network is available, fetches an
 * article list on a worker thread into the article field. onCreate injects the views, starts the
 * fetch, then fills the lists and attaches the adapter; the list is built the same way whatever
 * the fetch returns. The adapter builds each row from delicacyList, love and heads and gives every
 * button and row a listener that keeps the row position. The toggle listener writes back into
 * love, so a redrawn row keeps its checked state.
 */
package com.bradaro.wheretoeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.quanevel.DUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradaro.ougugourmet.entity.Article;
import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.wheretoeat.network.NetUtil;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.R;

import java.util.ArrayList;
import java.util.List;

 /**
  * 显示美食列表界面
  */

 public class DelicacyActivity extends Activity {
 	
	/**
	 * Reads delicacyList, love and heads each time a row is drawn.
	 */
	private MyAdapter adapter;
	
	/**
	 * Its size is the row count the adapter reports, so every array indexed by row position must
	 * be at least this long.
	 */
	private List<String> delicacyList = new ArrayList<String>();
	/**
	 * Filled from heads in init, but getView reads heads directly rather than this list.
	 */
	private List<Integer> otherHeadList = new ArrayList<Integer>();
	/**
	 * Its length picks the branch in getView, and each branch indexes it by row position, so it
	 * needs an entry for every row.
	 */
	private int[] heads = new int[]{R.drawable.head,R.drawable.head,R.drawable.head};
	/**
	 * Checked state per row, indexed by position and updated by LoveTogglebuttonListener.
	 */
	private boolean[] love = {true,false,true};
 	@ViewInject(R.id.btn_topbar_left)
 	private Button btn_topbar_left;
 	@ViewInject(R.id.lv_delicacy)
	private ListView lv_delicacy;
 	
 	/**
 	 * 保存美食界面获得的服务器info
 	 */
	private Article article;
 	
 	
 	@Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		setContentView(R.layout.activity_delicacy);
 		// Must follow setContentView so the annotated fields such as lv_delicacy can be found;
 		// init uses lv_delicacy.
 		ViewUtils.inject(this);
 		
	//连接网络获取数据
			infoInit();
		

 		// Runs right after the fetch is started, without waiting for it, so the list shows only
 		// the sample data.
 		init();
 }
 	
 	/**
	 * 填充示例美食数据并设置列表适配器
	 */
private void init(){
	
		// Three entries with suffixes 0, 1 and 2 give rows 0 to 2, matching the three entries in
		// heads and love.
		for(int i = 0; i<3;i++){
			delicacyList.add("\ufffd\u02e3\ufffd\ufffd\ufffd\u016e"+i);
		}
		for(int i = 0;i<3;i++){
			otherHeadList.add(heads[i]);
		}
	
		adapter = new MyAdapter();
		// Set after both lists are filled so the first getCount already returns 3.
		lv_delicacy.setAdapter(adapter);
	
	
	}
	 
	
 	/**
 	 * xUtils routes clicks on the listed ids to this method.
 	 */
 	@OnClick({R.id.btn_topbar_left})
 	public void onClick(View v) {
 		switch (v.getId()) {
 		case R.id.btn_topbar_left:
 			onBackPressed();
 			break;
 		
 		default:
 			break;
 		}
 	}



	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return delicacyList.size();
		}

		

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position,View convertView,ViewGroup parent) {
			
			LayoutInflater layoutInflater = LayoutInflater.from(DelicacyActivity.this);
			// A new row is inflated on every call and convertView is not used, so each row gets
			// fresh views and listeners.
			View view = layoutInflater.inflate(R.layout.delicacy_item, null);
			ImageView iv_me_head = (ImageView) view.findViewById(R.id.iv_me_head);
			TextView tv_myName = (TextView) view.findViewById(R.id.tv_me_name);
			TextView tv_send_time = (TextView) view.findViewById(R.id.tv_send_time);
			Button btn_reply = (Button) view.findViewById(R.id.btn_reply);
			tv_myName.setText(delicacyList.get(position));
			btn_reply.setOnClickListener(new ReplyButtonListener(position)); 
			
			ImageView iv_delicacy_body  =(ImageView) view.findViewById(R.id.iv_delicacy_body);
			
			ToggleButton tb_love = (ToggleButton) view.findViewById(R.id.tb_love);
			// The state is set before the listener is attached, so drawing a row does not fire the
			// listener or show a toast.
			tb_love.setChecked(love[position]);
			tb_love.setOnCheckedChangeListener(new LoveTogglebuttonListener(position));
			
			
			TextView tv_location = (TextView) view.findViewById(R.id.tv_location);
			TextView tv_introduce = (TextView) view.findViewById(R.id.tv_introduce);
			
			
			ImageView iv_other_head_1 = (ImageView)view.findViewById(R.id.iv_other_head_1);
			ImageView iv_other_head_2 = (ImageView)view.findViewById(R.id.iv_other_head_2);
			ImageView iv_other_head_3 = (ImageView)view.findViewById(R.id.iv_other_head_3);
			ImageView iv_other_head_4 = (ImageView)view.findViewById(R.id.iv_other_head_4);
			TextView tv_loveNumber = (TextView) view.findViewById(R.id.tv_loveNumber);
			
			// The branch depends on heads.length, not on the row: with three heads the third
			// branch runs for every row, and row 1 shows heads[1] in all three avatar slots. Above
			// four, four slots are filled and the count is put into the label.
			if(heads.length == 0){
				
				tv_loveNumber.setText("\ufffd\ufffd\u013e\ufffd\ufffd\ufffd\ufffd\u03f2\ufffd\ufffd");
			}else if(heads.length == 1){
				iv_other_head_1.setVisibility(View.VISIBLE);
				iv_other_head_1.setBackgroundResource(heads[position]);
				tv_loveNumber.setText("\ufffd\ufffd1\ufffd\ufffd\ufffd\ufffd\u03f2\ufffd\ufffd");
			}else if(heads.length == 2){
				iv_other_head_1.setVisibility(View.VISIBLE);
				iv_other_head_1.setBackgroundResource(heads[position]);
				iv_other_head_2.setVisibility(View.VISIBLE);
				iv_other_head_2.setBackgroundResource(heads[position]);
				tv_loveNumber.setText("\ufffd\ufffd2\ufffd\ufffd\ufffd\ufffd\u03f2\ufffd\ufffd");
			}else if(heads.length == 3){
				iv_other_head_1.setVisibility(View.VISIBLE);
				iv_other_head_1.setBackgroundResource(heads[position]);
				iv_other_head_2.setVisibility(View.VISIBLE);
				iv_other_head_2.setBackgroundResource(heads[position]);
				iv_other_head_3.setVisibility(View.VISIBLE);
				iv_other_head_3.setBackgroundResource(heads[position]);
				tv_loveNumber.setText("\ufffd\ufffd3\ufffd\ufffd\ufffd\ufffd\u03f2\ufffd\ufffd");
			}else if(heads.length == 4){
				iv_other_head_1.setVisibility(View.VISIBLE);
				iv_other_head_1.setBackgroundResource(heads[position]);
				iv_other_head_2.setVisibility(View.VISIBLE);
				iv_other_head_2.setBackgroundResource(heads[position]);
				iv_other_head_3.setVisibility(View.VISIBLE);
				iv_other_head_3.setBackgroundResource(heads[position]);
				iv_other_head_4.setVisibility(View.VISIBLE);
				iv_other_head_4.setBackgroundResource(heads[position]);
				tv_loveNumber.setText("\ufffd\ufffd4\ufffd\ufffd\ufffd\ufffd\u03f2\ufffd\ufffd");
			}else if(heads.length > 4){
				iv_other_head_1.setVisibility(View.VISIBLE);
				iv_other_head_1.setBackgroundResource(heads[position]);
				iv_other_head_2.setVisibility(View.VISIBLE);
				iv_other_head_2.setBackgroundResource(heads[position]);
				iv_other_head_3.setVisibility(View.VISIBLE);
				iv_other_head_3.setBackgroundResource(heads[position]);
				iv_other_head_4.setVisibility(View.VISIBLE);
				iv_other_head_4.setBackgroundResource(heads[position]);
				tv_loveNumber.setText("\ufffd\ufffd"+heads.length+"\ufffd\ufffd\ufffd\ufffd\u03f2\ufffd\ufffd");
			}
			// A tap anywhere on the row opens the details screen.
			view.setOnClickListener(new ItemClickListener(position));
			return view;
		}
	
	}
	

	/**
	 * Keeps the row position so it can update that row's entry in love.
	 */
	class LoveTogglebuttonListener implements CompoundButton.OnCheckedChangeListener{
		private int position;
		
		LoveTogglebuttonListener(int position){
			this.position = position;
		}
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Storing the new state lets later getView calls restore it when the row is rebuilt.
			if(isChecked){
				love[position] = true;
				DUtils.toast(DelicacyActivity.this, delicacyList.get(position)+"\ufffd\u0471\ufffd\ufffd\ufffd\ufffd\u03aa\u03f2\ufffd\ufffd", Toast.LENGTH_SHORT);
			}else{
				love[position] = false;
				DUtils.toast(DelicacyActivity.this, delicacyList.get(position)+"\u0221\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\u03f2\ufffd\ufffd", Toast.LENGTH_SHORT);
			}
		}
	}
	
	class ItemClickListener implements View.OnClickListener{
		private int position;
		
		ItemClickListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(View view) {
			// The intent carries no extras; the row position is not passed on.
			Intent intent = new Intent(DelicacyActivity.this,DelicacyDetailsActivity.class);
			startActivity(intent);
		}
	}
	
	class ReplyButtonListener implements View.OnClickListener{
		private int position;
		
		ReplyButtonListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(View view) {
			// The toast text starts with the title of the tapped row.
			DUtils.toast(DelicacyActivity.this,delicacyList.get(position)+"\ufffd\u013b\u0638\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02e1\ufffd\ufffd\ufffd\ufffd\ufffd", Toast.LENGTH_SHORT);
			
		}
	}


	/**
	 * 连接网络获取数据的方法
	 */
	private void infoInit() {
		// No fetch is started when checkNet returns false.
		if(NetUtil.checkNet(this)) {
			// Android does not allow network calls on the main thread, so the request runs on its
			// own thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
                    GetWebServiceData gwd = new GetWebServiceData();
                    String getToken = TokenInfo.token;
                    // The result is written to the article field from this worker thread; all
                    // other query arguments are passed as null.
                    article = gwd.getArticlesList(getToken, "2", null, null, null, null, null);

                    System.out.println("---------------------------------------------------------");
                    if (article != null) {// null when the request fails or the server refuses it
                        // Goes through getResult and getArticles and prints the list to standard
                        // output.
                        System.out.println(article.getResult().getArticles().toString());
                    }
				}
			}).start();
		}
	}

 }
