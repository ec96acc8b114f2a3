/*
 * Shows the details of one reservation and lets the user cancel it. onCreate reads the "oid" and
 * "type" extras, hides the cancel button when type is "use", and starts a background fetch. The
 * worker threads never touch views; they post a message code to handle, which fills the screen or
 * shows a toast and, after a cancellation, closes the activity. The fetched reservation passes
 * from the fetch thread to fillInfo through the result field, which is set before message 1 is
 * sent.
 */
package com.bradaro.wheretoeat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevel.DUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradaro.ougugourmet.entity.MyPostResult;
import com.bradaro.ougugourmet.entity.ReservateDatel;
import com.bradaro.ougugourmet.entity.ReservationsDatil;
import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.wheretoeat.network.NetUtil;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.R;

public class YuDingDetailsActivity extends Activity {

	@ViewInject(R.id.ivback)
	private ImageView ivback;
	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.tv_time)
	private TextView tv_time;
	@ViewInject(R.id.tv_people_num)
	private TextView tv_people_num;
	@ViewInject(R.id.tv_address)
	private TextView tv_address;
	@ViewInject(R.id.tv_dingda_number)
	private TextView tv_dingda_number;
	@ViewInject(R.id.tv_username)
	private TextView tv_username;
	@ViewInject(R.id.tv_phone)
	private TextView tv_phone;
	
	@ViewInject(R.id.btn_chanel)
	private TextView btn_chanel;
	private Intent intent;
	private String oid;
	private String  type;
	/**
	 * Written on the fetch thread just before message 1 is posted and read only by fillInfo, so it
	 * stays null until a fetch returns a response.
	 */
	private ReservationsDatil result;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yu_ding_details);
		ViewUtils.inject(this);
		intent = getIntent();
		oid = intent.getStringExtra("oid");
		type = intent.getStringExtra("type");
		// The literal is compared first, so a missing "type" extra (null) keeps the cancel button
		// visible.
		if("use".equals(type)){
			btn_chanel.setVisibility(View.GONE);
		}
		getYuDing(oid);
	}

	@OnClick({ R.id.ivback,R.id.btn_chanel })
	private void onclick(View v) {
		switch (v.getId()) {
		case R.id.ivback:
			onBackPressed();
			break;
		case R.id.btn_chanel:
			// The order is cancelled only through the positive button; the negative button just
			// closes the dialog.
			new AlertDialog.Builder(YuDingDetailsActivity.this).setTitle("")
			.setMessage("")
			.setPositiveButton("", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
					deleYuDing(oid);
				}
			})
			.setNegativeButton("", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
				}).create().show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Message codes: 0 means the fetch failed, 1 the fetch succeeded, 2 the cancellation succeeded
	 * and 3 the cancellation failed. The no-argument Handler binds to the looper of the thread
	 * that builds the activity, so handleMessage runs where views may be changed.
	 */
	private Handler handle = new Handler(){
		
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:
				DUtils.toast(YuDingDetailsActivity.this, "", Toast.LENGTH_SHORT);
				break;
			case 1:
				fillInfo();
				break;
			case 2:
				DUtils.toast(YuDingDetailsActivity.this, "", Toast.LENGTH_SHORT);
				// The activity closes only after a successful cancellation; a failed one leaves
				// the user on this screen.
				finish();
				break;
			case 3:
				DUtils.toast(YuDingDetailsActivity.this, "", Toast.LENGTH_SHORT);
				break;
			}
		};
	};
	/**
	 * Concatenating with a string turns numbers and other values into text; a null getter value
	 * would display as the text "null".
	 */
	private void fillInfo(){
		tv_name.setText(result.getResName());
		tv_time.setText(""+result.getAttime());
		tv_people_num.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"+result.getPeoplenum()+"\ufffd\ufffd\ufffd\ufffd");
		tv_address.setText(""+result.getResAddress());
		tv_dingda_number.setText(""+result.getId());
		tv_username.setText(""+result.getCname());
		tv_phone.setText(""+result.getCphone());
	}
	/*
	 * 获取订单信息
	 */
	private void getYuDing(final String oid){
		// Without a network connection nothing is requested and no message is sent, so the views
		// keep their layout defaults.
		if(NetUtil.checkNet(this)){
			final GetWebServiceData data = new GetWebServiceData();
			// The token is read once on the calling thread before the worker starts, so a later
			// change to TokenInfo.token does not affect this request.
			final String token = TokenInfo.token;
			new Thread(new Runnable() {
				public void run() {
					   ReservateDatel  datel = data.getReservation(token,oid);
					// Only a null response counts as failure; any non-null response leads to
					// message 1.
					if(datel != null){
						result  = datel.getResult();
						handle.sendEmptyMessage(1);
					}else
					   handle.sendEmptyMessage(0);
				}
			}).start();
		}
	}
	
	private void deleYuDing(final String oid){
		if(NetUtil.checkNet(this)){
			final GetWebServiceData data = new GetWebServiceData();
			final String token = TokenInfo.token;
			new Thread(new Runnable() {
				public void run() {
					   // This local result hides the field of the same name; the cancellation
					   // response is used only for its null check.
					   MyPostResult  result = data.cancelOrder(token, oid);
					if(result != null){
						handle.sendEmptyMessage(2);
					}else
					   handle.sendEmptyMessage(3);
				}
			}).start();
		}
	}
	
}
