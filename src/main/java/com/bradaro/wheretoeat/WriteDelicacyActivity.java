/*
 * Edits the text for a shared dish, starting from the writeFood extra. The right button returns
 * the trimmed text as writeFood with result code 1, which ShareDelicacyActivity reads for its
 * request code 1. Empty text only shows a toast. The left button goes back without setting a
 * result.
 */
package com.bradaro.wheretoeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valterel.gztv.R;

public class WriteDelicacyActivity extends Activity{
	
	@ViewInject(R.id.btn_topbar_left)
	private Button btn_topbar_left;
	@ViewInject(R.id.btn_topbar_right)
	private Button btn_topbar_right;
	@ViewInject(R.id.et_write_food)
	private EditText et_write;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_delicacy);
		ViewUtils.inject(this);
		init();
	}
	
	private void init() {
		String writeFood=getIntent().getStringExtra("writeFood");
		et_write.setText(writeFood);
	}

	@OnClick({R.id.btn_topbar_left,R.id.btn_topbar_right})
	public void onClick(View v){
		switch(v.getId()){
		case R.id.btn_topbar_left:
			WriteDelicacyActivity.this.onBackPressed();
			break;
		case R.id.btn_topbar_right:
			String writeFood=et_write.getText().toString().trim();
			if(TextUtils.isEmpty(writeFood)){
				Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
			}else{
				// This intent only carries the text back as result data; it does not start
				// ShareDelicacyActivity.
				Intent intent=new Intent(WriteDelicacyActivity.this,ShareDelicacyActivity.class);
				intent.putExtra("writeFood", writeFood);
				setResult(1,intent);
				finish();
			}
			break;
		}
	}
	
}
