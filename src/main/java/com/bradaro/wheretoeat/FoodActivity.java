/*
 * A form that collects a food name. The left button goes back. The right button returns result 3
 * with the typed food name plus the address name and id taken unchanged from the launching intent,
 * the same extras that EditImageActivity reads for its request 3.
 */
package com.bradaro.wheretoeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valterel.gztv.R;

public class FoodActivity extends Activity {
	@ViewInject(R.id.et_foodname)
	private EditText et_foodname;

	@ViewInject(R.id.btn_topbar_left)
	private Button btn_topbar_left;

	@ViewInject(R.id.btn_topbar_right)
	private Button btn_topbar_right;

	private Intent intent0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food);
		ViewUtils.inject(this);
		intent0 = getIntent();
	}

	@OnClick({ R.id.btn_topbar_left, R.id.btn_topbar_right })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_topbar_left:
			onBackPressed();
			break;
		case R.id.btn_topbar_right:
			// The address extras are read and written back, so the returned intent carries all
			// three values together.
			String addressName = intent0.getStringExtra("addressName");
			String addressId = intent0.getStringExtra("addressId");
			// An empty field still returns, with an empty food name.
			String foodName = et_foodname.getText().toString();
			intent0.putExtra("addressName", addressName);
			intent0.putExtra("foodName", foodName);
			intent0.putExtra("addressId", addressId);
			setResult(3, intent0);
			finish();
			break;
		default:
			break;
		}
	}

}
