/*
 * Shows a restaurant's like count and lets the user add one like. The launching intent supplies
 * wishNum, hasWish, resName and resCode, and a prior like disables the button. A tap sends
 * createWish on a worker thread. On SUCCESS the handler sets isWish and shows num+1. On back, a
 * new like is reported to the caller as result code 21, with the new count in the num extra.
 */
package com.bradaro.wheretoeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevel.DUtils;
import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.wheretoeat.network.NetUtil;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.R;

/**
 * 我要去这里点赞
 */
public class WishActivity extends Activity implements View.OnClickListener{
   private ImageView ivback;
   private Button btsubmit;
   private Intent intent;
   private int num;
   private TextView tvnum;
   /**
    * Becomes true only after a like succeeds here. It blocks a second submit and decides what
    * onBackPressed returns.
    */
   private boolean isWish=false;
   private String resCode,resName;//餐馆编号，餐馆名字
   private boolean hasWish;//false代表没有赞
   private TextView main_top_name;
   
   
	@Override
	public void onBackPressed() {
		if(isWish){
			// num itself never changes, so num+1 is the count after this like. With wishNum "7"
			// the screen shows 8 and returns "8". The result reuses the launching intent.
			intent.putExtra("num", (num+1)+"");
			setResult(21, intent);
		}
		// Without a new like no result is set, so the caller gets the default cancelled result.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wish_layout);
		intent=getIntent();
		String s_num=intent.getStringExtra("wishNum").trim();//这里获取点赞的个数
		// An empty count leaves num at 0.
		if(!TextUtils.isEmpty(s_num)){
			num=Integer.parseInt(s_num);
		}
		hasWish=intent.getBooleanExtra("hasWish", false);//这里获取当前是否点过赞
		resName=intent.getStringExtra("resName");
		resCode=intent.getStringExtra("resCode");
		initView();
		initViewListner();
		
		if(hasWish){
		    btsubmit.setText("");
		    btsubmit.setBackgroundResource(R.drawable.likbg);
		    // When hasWish is set, isWish stays false and the button cannot be tapped.
		    btsubmit.setClickable(false);
		}
		
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		ivback=(ImageView)findViewById(R.id.ivback);
		btsubmit=(Button)findViewById(R.id.btsumbit);
		tvnum=(TextView)findViewById(R.id.tvnum);
		main_top_name=(TextView) findViewById(R.id.main_top_name);
		main_top_name.setText(resName);
		tvnum.setText(num+"");
	}


	/**
	 * 绑定监听
	 */
	private void initViewListner() {
		ivback.setOnClickListener(this);
		btsubmit.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ivback:
			onBackPressed();
			break;
		case R.id.btsumbit:
			if(!isWish){
				createWish();
			}
			break;
		}
	}

	/**
	 * 提交愿望
	 * 
	 */

	private void createWish() {
		// Without a network, nothing happens on tap.
		if(NetUtil.checkNet(this)){
			final GetWebServiceData data=new GetWebServiceData();
			final String token=TokenInfo.token;
				new Thread(new Runnable() {
					@Override
					public void run() {
					boolean flag=data.createWish(token, resCode);
					if(flag){
						handler.sendEmptyMessage(SUCCESS);
					}else{
						handler.sendEmptyMessage(FAIL);
					}
					}
			}).start();
			}	
	}
	
	private final int SUCCESS=1;
	private final int FAIL=0;
	/**
	 * Built during construction of the activity, so it runs on the main thread and can update the
	 * views.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case SUCCESS:
				isWish=true;
				btsubmit.setText("");
				btsubmit.setBackgroundResource(R.drawable.likbg);
				tvnum.setText((num+1)+"");
				break;
			case FAIL:
				DUtils.toast(WishActivity.this, "", Toast.LENGTH_SHORT);
				break;
			}
		};
	};
}
