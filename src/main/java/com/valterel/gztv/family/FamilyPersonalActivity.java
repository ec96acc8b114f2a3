/*
 * Shows the user's info page with two rows, favourites and activities, each opening its list page
 * only when isLogin() returns true; a tap while it returns false starts nothing here.
 */
package com.valterel.gztv.family;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;

public class FamilyPersonalActivity extends BaseActivity implements
		View.OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的信息");
		setInitSecondLayout(R.layout.family_personal);
		((RelativeLayout) findViewById(R.id.layout_myfavorite))
				.setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.layout_myactivity))
				.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both rows call isLogin() on every tap, so the login state is read at the moment of the
		// click.
		switch (v.getId()) {
		case R.id.layout_myfavorite:
			if (isLogin()) {
				Intent intent = new Intent(FamilyPersonalActivity.this,
						FamilyFavoriteListActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.layout_myactivity:
			if (isLogin()) {
				Intent intent = new Intent(FamilyPersonalActivity.this,
						FamilyHdListActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}

	}
}
