/*
 * Lets a user share a photo with a text and a restaurant name. The image file named by the
 * imageName extra is decoded from external storage and shown. The text comes back from
 * WriteDelicacyActivity (request and result code 1) and the restaurant from AddressActivity
 * (request and result code 2), both through onActivityResult. shareDelicacy posts everything as a
 * multipart request to the createArticle API with the token in the query string. Either outcome
 * ends the screen with result code 5, as does the top-bar right button.
 */
package com.bradaro.wheretoeat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevel.DUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradaro.ougugourmet.util.Constantss;
import com.bradaro.wheretoeat.network.NetUtil;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.R;
import com.valterel.gztv.util.LoginUtil;

import java.io.File;

public class ShareDelicacyActivity extends Activity implements View.OnClickListener{
	
	@ViewInject(R.id.rl_location)
	private RelativeLayout rl_location;
	@ViewInject(R.id.fl_write)
	private LinearLayout fl_write;
	@ViewInject(R.id.btn_location)
	private Button btn_location;
	@ViewInject(R.id.btn_topbar_right)
	private Button btn_topbar_right;
	@ViewInject(R.id.iv_body)
	private ImageView iv_body;
	@ViewInject(R.id.btn_shared_food)
	private Button btn_shared_food;
	@ViewInject(R.id.tv_write_mood)
	private TextView tv_write_mood;
	@ViewInject(R.id.tv_addressName)
	private TextView tv_addressName;
	
	private String token;
	private Intent sourceIntent;
	private Context context;
	/**
	 * Text returned by WriteDelicacyActivity. This is what is sent as content, while tv_write_mood
	 * only gates the send.
	 */
	private String introduce;
	private Bitmap bm;
	private String imagePath;
	private String imageName;
	/**
	 * Optional, and sent as restid only when non-empty. addressName, by contrast, is required.
	 */
	private String addressId;
	private String addressName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_delicacy);
		ViewUtils.inject(this);
		sourceIntent=getIntent();
		context=this;
		init();
	}
	
	private void init() {
		Intent intent = getIntent();
		imageName = intent.getStringExtra("imageName");
		addressName = intent.getStringExtra("addressName");
		addressId = intent.getStringExtra("addressId");
		if (TextUtils.isEmpty(addressName)) {
			tv_addressName.setText("");
		}else {
			tv_addressName.setText(addressName);
		}
		if(Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)){
			String sdcard=Environment.getExternalStorageDirectory().getAbsolutePath();
			// The path is the storage root joined with imageName. shareDelicacy uploads the same
			// file.
			imagePath=sdcard+""+imageName;
			BitmapFactory.Options options=new BitmapFactory.Options();
			// decodeFile returns null when the file cannot be decoded, which leaves the image view
			// empty.
			bm=BitmapFactory.decodeFile(imagePath,options);
			iv_body.setImageBitmap(bm);
		}else{
			DUtils.toast(this, "", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * ViewUtils.inject binds clicks on these ids to this method.
	 */
	@OnClick({R.id.rl_location,R.id.fl_write,R.id.btn_shared_food,R.id.btn_topbar_right})
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rl_location:
			// The address picker opens only when the row reports itself pressed. Its pressed state
			// is mirrored onto btn_location.
			if(rl_location.isPressed()){
				btn_location.setPressed(true);
				Intent intent=new Intent(this,AddressActivity.class);
				intent.putExtra("type", "");//分享美食的信息的时候为""
				startActivityForResult(intent,2);
			}else{
				btn_location.setPressed(false);
			}
			break;
		case R.id.fl_write:
			// When the user is not logged in, the tap does nothing.
			if(LoginUtil.isLogin(context)){
			token=TokenInfo.token;
			String write=tv_write_mood.getText().toString().trim();
			Intent intent=new Intent(this,WriteDelicacyActivity.class);
			// The current text is passed on so the editor opens prefilled.
			if(!write.equals("")){
				intent.putExtra("writeFood", write);
			}
			startActivityForResult(intent,1);
			}
			break;
		case R.id.btn_shared_food:
			shareDelicacy();
			break;
		case R.id.btn_topbar_right:
			// Returns result code 5 with the launching intent, the same result the upload
			// callbacks give.
			this.setResult(5,sourceIntent);
			this.finish();
			break;
		}
	}
	
	/**
	 *分享美食
	 */
	private void shareDelicacy() {
		String str = tv_write_mood.getText().toString().trim();
		// Checks run in order: text first, then restaurant name, then network. A failed network
		// check gives no feedback.
		if(!str.equals("")){
			if (TextUtils.isEmpty(addressName)) {
				Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
			}else {
			if(NetUtil.checkNet(this)){
				HttpUtils http=new HttpUtils();
				token=TokenInfo.token;//获取token值
				// The token is read fresh from TokenInfo at send time and placed in the URL query.
				String uploadHost=Constantss.api_url+"api/article/createArticle/json?accessToken="+token;
				RequestParams params = new RequestParams();
				if (!TextUtils.isEmpty(addressId)) {
					params.addBodyParameter("restid", addressId);					
				}
				params.addBodyParameter("restname",addressName);
				params.addBodyParameter("content",introduce );
				// The photo is attached as a file part from imagePath, so the file must still
				// exist when the request runs.
				params.addBodyParameter("photo",new File(imagePath));
				System.out.println("restid"+addressId+"restname"+addressName+"content"+introduce);
				http.send(HttpRequest.HttpMethod.POST, uploadHost, params,new RequestCallBack<String>(){
					@Override
					public void onStart() {
						
					}
					@Override
					public void onLoading(long total, long current, boolean isUploading) {
						
					}
							
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
									System.out.println(""+responseInfo.result);
								Toast.makeText(ShareDelicacyActivity.this, "", Toast.LENGTH_SHORT).show();
								// Success and failure both set result 5 and finish, so the caller
								// cannot tell them apart by result code.
								ShareDelicacyActivity.this.setResult(5,sourceIntent);
							ShareDelicacyActivity.this.finish();
					}
					@Override
					public void onFailure(HttpException error, String msg) {
								Toast.makeText(ShareDelicacyActivity.this, "", Toast.LENGTH_SHORT).show();
								ShareDelicacyActivity.this.setResult(5,sourceIntent);
								ShareDelicacyActivity.this.finish();
							}
						});
				}
		 }
			}else{
				Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must match. WriteDelicacyActivity returns 1 together with writeFood.
		if(requestCode==1&&resultCode==1){
			introduce = data.getStringExtra("writeFood");
			tv_write_mood.setText(introduce);
		}
		// Only result code 2 from the address request updates the restaurant; any other result
		// leaves the old values.
		if (requestCode==2&&resultCode==2) {
			addressName = data.getStringExtra("addressName");
			addressId = data.getStringExtra("addressId");
			tv_addressName.setText(addressName);
		}
	}
	
}
